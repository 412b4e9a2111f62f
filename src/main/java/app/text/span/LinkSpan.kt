/*
 * Makes a span clickable: a tap hands the wrapped URLSpan's url and the stored context to
 * UrlLauncher.open.
 */
package app.text.span

import android.content.Context
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import app.util.UrlLauncher

class LinkSpan(val context: Context, val span: URLSpan) : ClickableSpan() {
    override fun onClick(view: View) {
        UrlLauncher.open(context, span.url)
    }
}
