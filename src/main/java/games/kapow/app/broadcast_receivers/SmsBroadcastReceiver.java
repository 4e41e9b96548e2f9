package games.kapow.app.broadcast_receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import games.kapow.app.KapowApplication;
import games.kapow.app.models.events.AuthEvent;
import games.kapow.logging.VadapowLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the one-time password out of an incoming SMS and posts it on the application's EventBus as
 * an OTP_RECEIVED AuthEvent, which the phone verification waits for. VerifyPhoneViewModel registers
 * it while RECEIVE_SMS is granted.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = SmsBroadcastReceiver.class.getSimpleName();

    // The OTP field takes exactly six characters, so the code is the first run of six digits.
    private static final Pattern OTP_PATTERN = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        // A long message arrives in several parts, so they are joined before the code is looked for.
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        Matcher matcher = OTP_PATTERN.matcher(body);
        if (matcher.find()) {
            VadapowLogger.logD(LOG_TAG, "Otp received by sms");
            KapowApplication.getApplicationComponent().eventBus()
                    .post(new AuthEvent<>(AuthEvent.Type.OTP_RECEIVED, matcher.group()));
        }
    }
}
