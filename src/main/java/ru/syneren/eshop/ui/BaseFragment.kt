/*
 * Base for list screens that keep their state as JSON. withArguments writes the arguments and the
 * first state into the bundle, and onCreate reads the state back, preferring the saved instance.
 * Once the view is inflated, the toolbar becomes the activity's action bar, the view state is
 * created, the subclass sets up its views, and the view state is attached. attach comes last
 * because ProductsViewState.attach already calls back into the screen.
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
import ru.syneren.eshop.presentation.ViewState
import java.io.Serializable

/**
 * A screen with arguments A and a state ST that survives recreation; once the view exists it
 * builds the view state and hands it the screen's callbacks.
 */
abstract class BaseFragment<C, S, A : Serializable, R, VS : ViewState<C, S, R>, ST : Any> : Fragment() {

    lateinit var state: ST
    lateinit var viewState: VS

    @Suppress("UNCHECKED_CAST")
    val arguments: A
        /**
         * JvmName keeps this getter from clashing with Fragment.getArguments(), which returns the
         * Bundle. requireArguments throws when no bundle was set.
         */
        @JvmName("getScreenArguments") get() = requireArguments().getSerializable(FragmentArgs.KEY) as A

    abstract val backgroundResId: Int
    abstract val layoutResId: Int
    abstract val toolbar: Toolbar
    abstract val recyclerCallbacks: R
    abstract val swipeCallbacks: S

    abstract fun createViewState(): VS
    abstract fun createCallbacks(): C
    abstract fun initViews()
    abstract fun getSerializer(): KSerializer<ST>

    /**
     * Sets the arguments and the first state of a new screen.
     */
    fun withArguments(arguments: A, state: ST) = apply {
        setArguments(Bundle().apply {
            putSerializable(FragmentArgs.KEY, arguments)
            // getSerializer is called here on a fragment that is not yet attached, so it must not
            // need a context or views.
            putString(STATE, Json.stringify(getSerializer(), state))
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the saved state wins over the first state in the arguments. The !!
        // holds as long as withArguments or onSaveInstanceState wrote STATE.
        state = Json.parse(getSerializer(), (savedInstanceState ?: requireArguments()).getString(STATE)!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutResId, container, false).apply { setBackgroundResource(backgroundResId) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        viewState = createViewState()
        initViews()
        viewState.attach(createCallbacks(), swipeCallbacks, recyclerCallbacks)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current state, which may have been replaced since onCreate, so that
        // recreation resumes from it.
        outState.putString(STATE, Json.stringify(getSerializer(), state))
    }

    private companion object {
        const val STATE = "state"
    }
}
