/*
 * Runs one of five deferred actions chosen by the type code fixed at construction. The branches
 * cover an OTCallback success, publishing an install event at most once per application id,
 * delivering results to request callbacks, a purchase-history step, and completing a future from a
 * Callable. Several branches go through the Facebook SDK crash-shield: they run only when its
 * check returns false and pass any Throwable to its handler instead of throwing. Any type outside
 * 0 to 3 runs the Callable branch.
 */
package app.tasks

import android.content.Context
import android.util.Pair
import com.facebook.FacebookException
import com.facebook.appevents.iap.g
import com.facebook.n
import com.facebook.o
import com.facebook.s
import com.facebook.t
import com.google.firebase.concurrent.i_2
import com.google.firebase.concurrent.`i_2$a`
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.Callable

/*
* Runs one of several bundled actions, selected by type
* */
class TaskRunnable: Runnable
{
    val type: Int
    val target: Any?
    val payload: Any?

    constructor(type: Int, target: Any?, payload: Any?) {
        this.type = type
        this.target = target
        this.payload = payload
    }

    override fun run()
    {
        when(type) {
            0    -> (target as OTCallback).onSuccess(payload as OTResponse?)
            /*
            * Publishes the install event and records the ping time
            * the first time it succeeds for this application id
            * */
            1    -> {
                val context = target as Context
                val applicationId: String = payload as String
                val sdk = n.a

                if (!com.facebook.internal.instrument.crashshield.a_2.b(sdk)) {
                    try {
                        try {
                            val identifiers = com.facebook.internal.a_2.a_3.a(context)
                            val preferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", Context.MODE_PRIVATE)
                            // The ping time is keyed per application id, so id 123 uses 'ping123';
                            // a missing key reads as 0, meaning none recorded yet.
                            val pingKey = "ping$applicationId"
                            val lastPing = preferences.getLong(pingKey, 0L)
                            val installEvent: JSONObject
                            try {
                                installEvent = com.facebook.appevents.internal.f_2.a(
                                    com.facebook.appevents.internal.f_2.a_2.MOBILE_INSTALL_EVENT,
                                    identifiers,
                                    com.facebook.appevents.k.a_2.a(context),
                                    n.f(context),
                                    context
                                )
                            } catch (e: JSONException) {
                                // This FacebookException is then swallowed by the catch of
                                // Exception below, like any other failure in this block.
                                throw FacebookException("An error occurred while publishing install.", e)
                            }
                            // For id 123 the graph path is '123/activities'.
                            val graphPath = String.format("%s/activities", applicationId)
                            val request = o.c_2.h(null, graphPath, installEvent, null)
                            // The time is written only when no ping was stored before and c().c is
                            // null, so an existing time is never overwritten.
                            if (lastPing == 0L && request.c().c == null) {
                                val editor = preferences.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                            }
                        } catch (e: Exception) {
                            // Failures while publishing the install are ignored
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(sdk, e)
                    }
                }
            }
            2    -> {
                val callbacks = target as ArrayList<Pair<o.b_2, t>>

                val requests = payload as s
                // Each paired callback gets its own result first, then every entry of requests.d
                // gets the whole requests object; each entry must be an s.a_2 for the cast to
                // succeed.
                for(pair in callbacks)
                {
                    pair.first.b(pair.second)
                }
                for(callback in requests.d)
                {
                    (callback as s.a_2).b(requests)
                }
            }
            3    -> {
                val owner = target as g
                val queryPurchaseHistoryRunnable = payload as Runnable
                if (!com.facebook.internal.instrument.crashshield.a_2.b(g::class.java)) {
                    try {
                        // d receives a new ArrayList copied from owner.r, not r itself, together
                        // with the runnable.
                        owner.d(ArrayList(owner.r), queryPurchaseHistoryRunnable)
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(g::class.java, e)
                    }
                }
            }
            /*
            * Hands the callable's result or failure to the owning future
            * */
            else -> {
                val work = target as Callable<*>
                val deferred = payload as i_2.b_2<Any?>

                try {
                    // The payload must be an i_2$a; its outer instance gets v with the value or w
                    // with the exception, and an Error, not being an Exception, escapes both.
                    val value = work.call()
                    (deferred as `i_2$a`).`this$0`.v(value)
                } catch (e: Exception) {
                    (deferred as `i_2$a`).`this$0`.w(e)
                }
            }
        }
    }
}
