/*
 * Base for presenter-driven screens whose arguments are a FragmentArgs object stored as JSON.
 * onCreate parses the string that FragmentArgs.newFragment wrote, using argsSerializer.
 * onViewCreated sets the toolbar, lets the subclass set up its views, then creates a presenter and
 * attaches it, which runs the presenter's onAttach.
 */
package ru.syneren.eshop.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import ru.syneren.eshop.presentation.Presenter

/**
 * A screen run by a presenter: once the view exists and initView has run, the presenter gets the
 * view state, the view methods and the router.
 */
abstract class ScreenFragment<S : Any, M : Any, I, R : Any, P : Presenter<S, M, R>, A : FragmentArgs<*>> : Fragment() {

    abstract val router: R
    abstract val viewMethods: M
    abstract val screenToolbar: Toolbar
    abstract val layoutRes: Int
    abstract val argsSerializer: KSerializer<A>

    protected lateinit var args: A
    protected lateinit var presenter: P

    abstract fun initView()
    abstract fun createPresenter(): P
    abstract fun createViewState(): S

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! holds only for fragments built by newFragment; any other fragment fails here.
        args = Json.parse(argsSerializer, requireArguments().getString(FragmentArgs.KEY)!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(screenToolbar)
        initView()
        // A new presenter is made for each view, so when the view is recreated AboutPresenter
        // loads its content again.
        presenter = createPresenter()
        presenter.attach(createViewState(), viewMethods, router)
    }
}
