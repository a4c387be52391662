/*
 * Android helpers: a drawable lookup gated on API level, reading a typed array resource as
 * strings, and navigating a NavController by a direction's action id and arguments.
 */
package logging

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.navigation.NavController
import androidx.navigation.NavDirections

// getDrawable(int, Theme) only exists from API 21 on
fun Resources.getDrawableCompat(resId: Int): Drawable {
    return if (Build.VERSION.SDK_INT >= 21) {
        this.getDrawable(resId, null)
    } else {
        this.getDrawable(resId)
    }
}

// Reads every entry of a typed array resource as a string
fun getStringArray(context: Context, resId: Int): Array<String> {
    val list = ArrayList<String>()
    val array: TypedArray = context.resources.obtainTypedArray(resId)
    for (i in 0 until array.length()) {
        // The assertion throws on any entry that getString returns as null.
        list.add(array.getString(i)!!)
    }
    // The typed array is recycled only after every entry has been copied into the list.
    array.recycle()
    return list.toTypedArray()
}

fun NavController.navigateTo(direction : NavDirections) {
    navigate(direction.actionId,direction.arguments)
}
