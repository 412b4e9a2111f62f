package app.ui.listeners

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Environment
import android.text.Editable
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.sqlite.db.SupportSQLiteDatabase
import app.ui.common.Ordinals
import com.adyen.checkout.card.ui.AddressFormInput
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.norsazo.ar.views.fragments.ArFragment
import com.norsazo.datamigrators.MigratorMapper
import com.norsazo.entity.colors.Collection
import com.norsazo.persistance.repository.productstocolor.ProductsToColorMapper
import com.norsazo.utils.AppUtils
import com.norsazo.viewmodels.fragmentviewmodel.ColorListMapper
import com.norsazo.views.fragments.ContentFragment
import com.norsazo.views.fragments.FragmentMapper
import com.norsazo.views.fragments.stores.StoresFragment
import com.norsazo.views.fragments.stores.interfaces.StoresListener
import com.cethar.dcs.duluxcolour.R
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.SessionEvents
import com.lorrovia.sdk.ubform.screenshot.annotation.view.UbAnnotationCanvasView
import java.io.File
import java.util.ArrayList
import java.util.function.Supplier
import java.util.stream.Collectors

/**
 * Implements many unrelated callback interfaces in one class: each override casts the stored
 * target to the type it expects and works on it, and the methods shared by several interfaces (i,
 * the one-argument apply and accept) choose a branch by tag. If the target has the wrong type for
 * the method that runs, the cast throws ClassCastException.
 */
class TaggedDispatcher(target: Any?, tag: Int) :
    SearchView.l,
    androidx.arch.core.util.Function<Any?, Any?>,
    AdyenTextInputEditText.b_2,
    io.reactivex.functions.BiFunction<Any?, Any?, Any?>,
    io.reactivex.functions.Function<Any?, Any?>,
    AppUtils.Callback,
    com.google.android.gms.maps.a_2.d_2,
    StoresListener,
    com.facebook.login.q.c_2,
    com.google.android.datatransport.runtime.scheduling.persistence.n.a_2<Any?, Any?>,
    OnFailureListener,
    Deferred.DeferredHandler<Any?>,
    Transformer<Any?, Any?>,
    Toolbar.OnMenuItemClickListener,
    io.reactivex.functions.Consumer<Any?> {

    /**
     * Picks the branch in i, the one-argument apply and accept; a value matched by none of them
     * falls to that method's else branch, so tag 5 in apply takes the session-event path.
     */
    val tag: Int
    /**
     * Declared nullable, but every branch that reads it casts to a non-null type, so a null target
     * fails at that cast.
     */
    val target: Any?

    init {
        this.tag = tag
        this.target = target
    }

    /**
     * The query is reset before refreshList is called, so the refresh runs with the empty value
     * rather than the previous one.
     */
    override fun a() {
        val fragment: ConsentListFragment = target as ConsentListFragment
        val viewModel = fragment.getViewModel()
        viewModel.searchQuery = ""
        viewModel.refreshList()
    }

    /**
     * Joins the two lists in order, all of t1 then all of t2, keeping duplicates; for example [A,
     * B] and [C] give [A, B, C] in a new ArrayList, and neither input list is changed.
     */
    override fun apply(t1: Any?, t2: Any?): Any? {
        val brandInfosWithColors = t1 as List<*>
        val brandInfosWithoutColours = t2 as List<*>
        val combinedBrands: MutableList<Any?> = ArrayList()
        combinedBrands.addAll(brandInfosWithColors)
        combinedBrands.addAll(brandInfosWithoutColours)
        return combinedBrands
    }

    /**
     * GONE hides the loading view and also frees the space it held in the layout.
     */
    override fun c() {
        val fragment: ContentFragment = target as ContentFragment
        fragment.binding.loadingView.visibility = View.GONE
    }

    /**
     * The exception is passed to b first, and a is called after it on the same target object.
     */
    override fun onFailure(e: Exception) {
        val emitter = target as io.reactivex.internal.operators.maybe.c_2.a_2
        emitter.b(e)
        emitter.a()
    }

    /**
     * The list is stored even when null; the GPS button is shown only when location is enabled,
     * and the !! throws if the fragment has no activity or the view id is not found.
     */
    override fun onStoresLoaded(list: List<Any?>?) {
        val fragment: StoresFragment = target as StoresFragment
        fragment.stores = list
        if (fragment.locationEnabled) {
            val gpsButton: View = fragment.activity?.findViewById<View>(R.id.fbGpsBtn)!!
            gpsButton.visibility = View.VISIBLE
        }
    }

    /**
     * When the deferred dependency becomes available, the value returned by the provider is stored
     * in the target's field a.
     */
    override fun handle(inappMessagingSdkServingProvider: Provider<Any?>) {
        val campaignProvider = target as com.google.firebase.inappmessaging.internal.i0
        campaignProvider.a = inappMessagingSdkServingProvider.get()
    }

    /**
     * Tags 2 and 3 each expect a different fragment type; every other tag treats the target as an
     * AddressFormInput and passes the editable to its static i.
     */
    override fun i(editable: Editable) {
        when (tag) {
            2 -> {
                val fragment = target as com.adyen.checkout.bacs.k
                val inputData = (fragment.component as com.adyen.checkout.bacs.a_2).i
                // The edited text is copied into the component's input data, then h runs, and only
                // after that is the error on c.i cleared.
                inputData.a_5 = editable.toString()
                fragment.h()
                fragment.c.i.error = null
            }
            3 -> {
                val fragment = target as com.adyen.checkout.bcmc.h_2
                // This branch ignores the editable's text: it reads the date from e into k.b,
                // passes k to the component's n, then clears the error on g.
                fragment.k.b = fragment.e.getDate()
                (fragment.getComponent() as com.adyen.checkout.bcmc.a_2).n(fragment.k)
                fragment.g.error = null
            }
            else -> AddressFormInput.i(target as AddressFormInput, editable)
        }
    }

    /**
     * Only the done action returns true; confirm, undo and unknown ids return false, and a null
     * item throws at the !!.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val fragment = target as com.lorrovia.sdk.ubform.screenshot.annotation.d_2
        var result: com.lorrovia.sdk.ubform.screenshot.annotation.c_2? = null
        when (item!!.itemId) {
            R.id.ub_action_done -> {
                val presenter: com.lorrovia.sdk.ubform.screenshot.annotation.g = fragment.l
                val activity = fragment.requireActivity()
                // The file name is fixed, so every save targets the same path in the app's
                // external pictures directory.
                val file = File(
                    activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "lorrovia_screenshot.jpg"
                )
                val annotationView = fragment.h
                val bitmapFromPreview: Bitmap = annotationView.getBitmapFromPreview()
                // The presenter's n receives the target file, the bitmap taken from the preview
                // and the view's behavior builder.
                presenter.n(file, bitmapFromPreview, fragment.h.getBehaviorBuilder())
                return true
            }
            R.id.ub_action_confirm -> {
                // The let block runs only when a current plugin exists and its g returns a
                // non-null value.
                val annotationImage = fragment.h
                val context = fragment.requireContext()
                annotationImage.getCurrentAnnotationPlugin()?.j()
                annotationImage.getCurrentAnnotationPlugin()?.g()?.let { representation ->

                    //get screen location details
                    val previewBounds: Rect = annotationImage.getImagePreviewBounds()
                    val annotation: View =
                        com.lorrovia.sdk.ubform.screenshot.annotation.view.f_2(context, representation)
                    // The representation's coordinates are shifted by the preview's top-left
                    // corner, and toInt drops any fraction; for example, a left bound of 40 and an
                    // a_5 of 12.7 give x = 52.
                    val x: Int? = previewBounds.left + representation.a_5.toInt()
                    val y: Int? = previewBounds.top + representation.b.toInt()

                    // place the annotation at the same spot over the preview image
                    annotation.layoutParams = UbAnnotationCanvasView.a_2(x!!, y!!, 3)

                    (annotationImage.getCurrentAnnotationPlugin() as? com.lorrovia.sdk.ubform.screenshot.annotation.q)?.let { plugin ->
                        annotation.tag = plugin.i()
                    }
                    annotationImage.getMainDrawingView().addView(annotation)

                }
                // The steps from here on run whether or not an annotation was added: the plugin's
                // k view is removed, a is called, the current plugin is cleared, and then b runs
                // on the view.
                annotationImage.getMainDrawingView()
                    .removeView(annotationImage.getCurrentAnnotationPlugin()?.k())
                annotationImage.getCurrentAnnotationPlugin()?.a()
                annotationImage.setCurrentAnnotationPlugin(null)
                annotationImage.b()
            }
            R.id.ub_action_undo -> {
                val annotationView = fragment.h
                // When b returns DONE_AND_UNDO, f is also called on the same plugin; the method
                // returns false in both cases.
                result = annotationView.getCurrentAnnotationPlugin()?.b()
                if (result === com.lorrovia.sdk.ubform.screenshot.annotation.c_2.DONE_AND_UNDO) {
                    annotationView.getCurrentAnnotationPlugin()?.f()
                }
                return false
            }
        }
        return false
    }

    override fun apply(argument: Any?): Any? {
        when (tag) {
            1 -> {
                // Tag 1 runs the target string as SQL on the database passed in and returns null.
                val sql: String = target as String
                (argument as SupportSQLiteDatabase).execSQL(sql)
                return null
            }
            6 -> {
                // Tag 6 maps each element through ColorListMapper(0) into a new ArrayList in the
                // same order, so an empty input gives an empty ArrayList.
                val colors = argument as List<Any?>
                return colors.stream().map(ColorListMapper(0))
                    .collect(Collectors.toCollection(Supplier { ArrayList<Any?>() }))
            }
            11 -> {
                // Reading starts at the cursor's current position, and moveToNext returns false
                // once rows run out, so an empty cursor makes no calls to n; column 0 is read as
                // an int and column 1 as a string.
                val store = target as com.google.android.datatransport.runtime.scheduling.persistence.n
                val cursor: Cursor = argument as Cursor
                // every row read here is reported as dropped for being too old
                while (cursor.moveToNext()) {
                    store.n(
                        cursor.getInt(0),
                        com.google.android.datatransport.runtime.firebase.transport.c_2.a_2.MESSAGE_TOO_OLD,
                        cursor.getString(1)
                    )
                }
                return null
            }
            12 -> {
                val appComponent = target as com.google.firebase.inappmessaging.internal.a0
                val message = argument as com.google.internal.firebase.inappmessaging.v1.b_2
                val campaignData: io.reactivex.i_2<*>

                // When D is true, the message is wrapped directly with d; otherwise the longer
                // chain below is built from the trigger source on appComponent.g.
                if (message.D()) {
                    campaignData = io.reactivex.i_2.d(message)
                } else {
                    val trigger = appComponent.g

                    // the event name comes from whichever payload the message carries
                    val triggeringEvent = if (Ordinals.equal(message.E(), 1)) {
                        message.H().B()
                    } else {
                        message.C().B()
                    }

                    val mapped = io.reactivex.internal.operators.maybe.p(trigger.a(), androidx.room.e(7))
                    val flattened = io.reactivex.internal.operators.mixed.a_2(mapped, ProductsToColorMapper(8))
                    val events = io.reactivex.internal.operators.observable.x(flattened, FragmentMapper(7))
                    // A null event name throws here, before any matcher or later chain stage is
                    // created.
                    if (triggeringEvent == null) {
                        throw NullPointerException("element is null")
                    }
                    val matcher = io.reactivex.internal.functions.a_2.i_2(triggeringEvent)
                    val matching = io.reactivex.internal.operators.observable.c_2(events, matcher)
                    val first = io.reactivex.internal.operators.single.d_2(matching, androidx.room.e(11))
                    // The default is the non-null FALSE, so the null check below never throws; the
                    // wrapped value is supplied to m as the fallback for the first-match stage.
                    val defaultValue: Boolean? = java.lang.Boolean.FALSE
                    if (defaultValue == null) {
                        throw NullPointerException("item is null")
                    }
                    val justDefault = io.reactivex.internal.operators.single.i_2(defaultValue)
                    val fallbackSupplier = io.reactivex.internal.functions.a_2.k(justDefault)
                    val resumed = io.reactivex.internal.operators.single.m(first, fallbackSupplier)
                    val observed = io.reactivex.internal.operators.single.f_2(resumed, MigratorMapper(message, 15))
                    val filtered = io.reactivex.internal.operators.maybe.h_2(observed, androidx.room.c_2(8))
                    // Both branches return the same io.reactivex.i_2 type, and this chain also
                    // hands the message to TaggedMapper with id 11.
                    campaignData = io.reactivex.internal.operators.maybe.p(filtered, TaggedMapper(message, 11))
                }
                return campaignData
            }
            else -> {
                // Every tag other than 1, 6, 11 and 12 lands here: the session event is encoded,
                // the full encoded text is logged at debug level, and it is returned as UTF-8
                // bytes.
                val sessionEvent = argument as com.google.firebase.sessions.x
                val encoded: String = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent)
                Log.d("EventGDTLogger", "Session Event: $encoded")
                return encoded.toByteArray(Charsets.UTF_8)
            }
        }
    }

    /**
     * Tag 0 passes the fragment and a nullable Collection to onCollectionLoaded; every other tag
     * treats the target as a screen name and passes it with a nullable Long to onValueLoaded.
     */
    override fun accept(argument: Any?) {
        when (tag) {
            0 -> {
                val arFragment: ArFragment = target as ArFragment
                ArFragment.onCollectionLoaded(arFragment, argument as Collection?)
            }
            else -> {
                val screen: String = target as String
                ArFragment.onValueLoaded(screen, argument as Long?)
            }
        }
    }
}
