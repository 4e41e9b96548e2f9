package games.kapow.utils.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import games.kapow.utils.R

@Suppress("unused")
object SharingUtils {

    /**
     * Tweets a message
     *
     * @param context a context
     * @param text    the text to tweet
     */
    fun tweetMessage(context: Context, text: String) {
        val builder = TweetComposer.Builder(context).text(text)
        builder.show()
    }

    /**
     * Generates a generic share intent with a text body
     *
     * @param text the text to share
     * @return a generic share intent to share with
     */
    fun getGenericShareIntent(text: String?): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // The plain text MIME type limits the offered targets to apps that accept text.
        intent.type = "text/plain"
        return intent
    }

    @JvmStatic
    fun getGenericShareSheetIntent(context: Context, text: String): Intent {
        val sendIntent = getGenericShareIntent(text)
        // The send intent is wrapped in a chooser, so the user picks a target app each time, even
        // if a default app is set.
        return Intent.createChooser(sendIntent, context.getString(R.string.share_with))
    }

    fun shareOnFacebook(activity: Activity, text: String, url: String?) {
        // The text is sent as the quote and the url as the shared link.
        val content = ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).setQuote(text).build()
        ShareDialog.show(activity, content)
    }
}
