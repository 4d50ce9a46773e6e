/*
 * Builds Handlers whose messages are asynchronous, so sync barriers in the looper's queue do not
 * hold them back. The init block builds one for the main looper, wraps it as a coroutine
 * dispatcher, swallows any failure and discards the result.
 */
package app.handler.compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Creates asynchronous [Handler] instances for a [Looper].
 */
object HandlerFactory {

    init {
        // Builds the main-looper context eagerly; any failure is ignored.
        runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun createHandler(looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From P on, the public createAsync factory is called reflectively.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            // Below P, the (Looper, Callback, boolean) constructor is called with async set to
            // true. Only a missing constructor falls back to a plain synchronous Handler.
            try {
                val constructor = Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType!!)
                constructor.newInstance(looper, null, true)
            } catch (noSuchMethod: NoSuchMethodException) {
                Handler(looper)
            }
        }

    @Volatile
    private var choreographer: Choreographer? = null

}
