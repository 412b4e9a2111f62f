/*
 * Runs one of four deferred actions chosen by the type code fixed at construction, casting target
 * and payload to the classes each action needs. The actions are an OTCallback success, starting an
 * animation on a fragment's hand image, resending text only when its checksum changed, and adding
 * a provider or its value to the target's collections under the target's lock. Any type outside 0
 * to 2 takes the last branch.
 */
package app.tasks

import android.view.animation.Animation
import com.norsazo.views.fragments.HandAnimationFragment
import com.cethar.dcs.duluxcolour.R
import com.facebook.appevents.codeless.f_2
import com.facebook.internal.e0
import com.facebook.n
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

/*
* Runs one of several bundled actions, selected by type
* */
class DeferredRunnable: Runnable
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
            1    -> {
                val fragment = target as HandAnimationFragment
                // binding!! on both lines below requires the fragment's view to still exist when
                // this runs, and the drawable is set before the animation starts.
                val animation: Animation? = payload as Animation?
                fragment.binding!!.handImage.setImageDrawable(androidx.core.content.a_2.c_2.b(fragment.context, R.drawable.hand_finger_new))
                fragment.binding!!.handImage.startAnimation(animation)
            }
            /*
            * Sends the tree again only when its MD5 checksum differs from the last one
            * */
            2    -> {
                val text = target as String
                val listener = payload as f_2
                // The body runs only when the crash-shield check for f_2 returns false, and any
                // Throwable goes to the crash-shield handler instead of propagating.
                if (!com.facebook.internal.instrument.crashshield.a_2.b(f_2::class.java)) {
                    try {
                        val checksum = e0.t("MD5", text.toByteArray(Charsets.UTF_8))
                        val currentAccessToken = com.facebook.a_2.c_2.b()
                        // A null checksum also causes a send, since checksum == null passes the
                        // test on its own.
                        if (checksum == null || checksum != listener.d) {
                            listener.b(f_2.a_2.a(text, currentAccessToken, n.b()), checksum)
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(f_2::class.java, e)
                    }
                }
            }
            else -> {
                val component = target as com.google.firebase.components.n
                val provider = payload as com.google.firebase.inject.b_2<Any?>?

                synchronized(component)
                {
                    // Under the target's lock: while b is null the provider itself is kept in a;
                    // once b exists, provider.get() runs at once and its result is added, which
                    // needs a non-null provider.
                    if (component.b == null) {
                        component.a.add(provider)
                    } else {
                        component.b.add(provider!!.get())
                    }
                }
            }
        }
    }
}
