/*
 * Shows one web page in a full-screen WebView. The URL and title arrive as intent extras, which
 * getCallingIntent puts in under the two EXTRA keys. The title goes on the action bar, whose up
 * arrow closes the screen.
 */
package com.calnovo.baseapplication.webview.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.calnovo.core.presentation.view.activity.BaseActivity

/** The one screen that shows a web page: the URL and title it is started with. */
class WebViewActivity : BaseActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing title extra gives a null title.
        title = intent.getStringExtra(EXTRA_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val webView = WebView(this).apply {
            // With a WebViewClient set, pages the user opens load inside this WebView rather than
            // in another app.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
        }
        setContentView(webView)
        // A missing URL extra is turned into an empty string, so loadUrl never gets null.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up finishes this screen and returns to whichever screen started it.
        finish()
        return true
    }

    companion object {
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_TITLE = "EXTRA_TITLE"

        fun getCallingIntent(context: Context, url: String, title: String): Intent =
            Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title)
    }
}
