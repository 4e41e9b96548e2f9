/*
 * Zips the app's log directory and opens a chooser for mailing it to the support mailbox, along
 * with a diagnostics footer. sendLogsToEmailAddress builds a send intent, tries the zip, and
 * attaches the file only if zipping succeeded. createEmailOnlyChooserIntent then narrows the
 * chooser to apps that handle mailto links, and getEmailContent supplies the body text.
 */
package games.kapow.app.app_utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import games.kapow.app.R;
import games.kapow.app.content_providers.FileContentProvider;
import games.kapow.config_module.AppConfig;
import games.kapow.logging.LoggingConfiguration;
import games.kapow.utils.ZipUtils;

import java.io.File;
import java.util.List;
import java.util.Stack;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class LogMailerUtil {
    private static final Logger logger = LoggerFactory.getTrimmer(LogMailerUtil.class.getSimpleName());


    public static void sendLogsToEmailAddress(Context context, String guid) {
        String logsSourcePath = LoggingConfiguration.getLogDirPath();
        // The zip file name here must match the one appended to the content URI below, or the
        // attachment would point at a different file.
        String zipFolderPath = new File(context.getFilesDir(), "/Logs.zip").getAbsolutePath();

        String mailId = "support@mailer.example";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailId});
        intent.putExtra(Intent.EXTRA_TEXT, getEmailContent(context, guid));

        logger.debug("Trying to zip log files to : %s", zipFolderPath);
        boolean zipSuccessful = ZipUtils.zipFileAtPath(logsSourcePath, zipFolderPath);

        // On failure the mail still goes out, as plain text with no attachment, so the diagnostics
        // line can still be sent.
        if (zipSuccessful) {
            logger.debug("Zipping of Log file succeeded.");
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FileContentProvider.CONTENT_URI + "/Logs.zip"));
        } else {
            intent.setType("text/plain");
            logger.debug("Zipping of Log file failed.");
        }

        Intent chooserIntent = createEmailOnlyChooserIntent(context, intent, context.getString(R.string.email_log_files_chooser));
        context.startActivity(chooserIntent);
    }

    private static Intent createEmailOnlyChooserIntent(Context context, Intent source,
                                                       CharSequence chooserTitle) {
        Stack<Intent> intents = new Stack<>();
        // Only used to find the apps that handle mailto links
        Uri dummyEmailUri = Uri.fromParts("mailto","info@domain.com", null);
        Intent i = new Intent(Intent.ACTION_SENDTO, dummyEmailUri);
        List<ResolveInfo> activities = context.getPackageManager()
                .queryIntentActivities(i, 0);

        // Makes one copy of the send intent for each mail app, pinned to that app's package, so
        // the chooser offers only those apps.
        for(ResolveInfo ri : activities) {
            Intent target = new Intent(source);
            target.setPackage(ri.activityInfo.packageName);
            intents.add(target);
        }

        Intent intent;
        if(!intents.isEmpty()) {
            // pop takes the last target added as the chooser's main intent, and the rest go in
            // EXTRA_INITIAL_INTENTS; with three mail apps, that is one main target plus two
            // extras.
            intent = Intent.createChooser(intents.pop(), chooserTitle);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intents.toArray(new Parcelable[intents.size()]));
        } else {
            // If no app handles mailto, the chooser falls back to every app that accepts the
            // unrestricted send intent.
            intent = Intent.createChooser(source, chooserTitle);
        }

        return intent;
    }

    private static String getEmailContent(Context context, String guid) {
        String version = AppConfig.getAppVersionName();

        // For guid abc and version 1.2, this yields Diagnostics: abc : 1.2, which is appended
        // after the blank lines, the divider and the localized hint.
        String diagnosticsInfo = "Diagnostics: " + guid + " : " + version;
        String message = "\n\n\n\n\n ------------------------------- \n\n"
                        + context.getString(R.string.email_feedback_hint)
                        + "\n";

        message += diagnosticsInfo;

        return message;
    }
}
