/*
 * Adds one item to the main screen's menu from a menu resource and, when that item is picked,
 * opens the language screen.
 */
package com.brabetra.pixels.ui.lang

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.brabetra.pixels.R

/** The main screen's menu entry that opens the language screen. */
class LanguageMenuEntry(private val activity: Activity) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_language, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false for any other item id leaves the selection for other menu providers or
        // the activity to handle.
        if (menuItem.itemId != R.id.action_language) return false
        activity.startActivity(Intent(activity, LanguageActivity::class.java))
        return true
    }
}
