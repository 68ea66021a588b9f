/*
 * Starts the app. onCreate opens eshop.db and runs the copy from the old database. On a fresh
 * start it also puts the products screen for Configuration.Catalog into the container. The
 * database is published in the companion's database property, which view states read directly.
 */
package ru.syneren.eshop

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.squareup.sqldelight.android.AndroidSqliteDriver
import ru.eshop.sb.R
import ru.syneren.eshop.presentation.products.ProductsArguments
import ru.syneren.eshop.storage.DatabaseFactory
import ru.syneren.eshop.storage.LegacyMigration
import ru.syneren.eshop.ui.about.AboutFragmentArgs
import ru.syneren.eshop.ui.catalog.products.ProductsFragment
import ru.syneren.eshop.ui.catalog.products.ProductsState

/**
 * Opens the app database, copies the previous version's data into it once, and shows the
 * catalog; the toolbar menu leads to the About screen.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate so that fragments restored there find database already
        // set. Each creation of the activity opens a new driver and replaces the previous value.
        database = DatabaseFactory.create(AndroidSqliteDriver(AppDatabase.Schema, this, DATABASE))
        LegacyMigration(this, database).run()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        // On a fresh start only; after recreation the fragment manager restores the screen with
        // its saved state.
        if (savedInstanceState == null) {
            val arguments = with(Configuration.Catalog) {
                ProductsArguments(layoutType, isShoppingCartEnabled, isOnlyOneItemAdd)
            }
            val state = ProductsState(Configuration.Catalog.categoryId, getString(R.string.app_name))
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.container, ProductsFragment().withArguments(arguments, state))
                .commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(R.string.about)
        return true
    }

    /**
     * Every item opens About over the catalog, since the menu holds only that one. addToBackStack
     * lets Back return to the catalog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.container, AboutFragmentArgs().newFragment(AboutFragmentArgs.serializer()))
            .addToBackStack(null)
            .commit()
        return true
    }

    companion object {
        const val DATABASE = "eshop.db"

        lateinit var database: AppDatabase
    }
}
