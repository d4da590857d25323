package app.proto

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** The base of the events and requests the custom-resolution dialog sends to the view model. */
abstract class DbUtil {
    companion object {
        /** The drawable with this id, for the Java sources that name it here. */
        @JvmStatic
        fun getDrawable(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
    }
}
