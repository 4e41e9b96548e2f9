/*
 * Stand-in for the game's back end (it can't be had here): kuber, the users' cash balance. A
 * redeem of at least the minimum payout and at most the balance lowers the balance, once per
 * entityId, and the new balance is pushed as XML (<message><balance availableBalance=.../></message>).
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.Locale;

class Wallet extends WorldService {
    /** The currency balances are kept in; each request's currency is converted from it. */
    static final String HELD_IN = "INR";

    Wallet(World world) {
        super("kuber", world);
    }

    @Override
    Object answer(Dispatcher dispatcher, String user, String method, JsonObject payload) throws ServiceError {
        JsonObject result = new JsonObject();
        switch (method) {
            case "getCurrentBalance": {
                String currency = string(payload, "currencyCode") == null ? HELD_IN : string(payload, "currencyCode");
                result.addProperty("availableBalance", world.balances.get(user) * rate(HELD_IN) / rate(currency));
                result.addProperty("lockedAmount", 0.0);
                result.addProperty("currencyCode", currency);
                return result;
            }
            case "getConversionRate": {
                String from = required(payload, "fromCurrency");
                String to = required(payload, "toCurrency");
                result.addProperty("rate", rate(from) / rate(to));
                result.addProperty("fromCurrency", from);
                result.addProperty("toCurrency", to);
                return result;
            }
            case "getMinPayoutAmount":
                result.addProperty("minPayoutAmount", minPayout(required(payload, "currencyCode")));
                return result;
            case "redeemCredits": {
                double amount;
                try {
                    amount = Double.parseDouble(required(payload, "amount"));
                } catch (NumberFormatException e) {
                    throw new ServiceError("BadRequest", "amount is no number");
                }
                String mode = required(payload, "mode");
                required(payload, "creditTo");
                if (!mode.equalsIgnoreCase("PayTM") && !mode.equalsIgnoreCase("PayPal")) {
                    throw new ServiceError("BadRequest", "no redeem mode " + mode);
                }
                if (!world.redeemed.add(required(payload, "entityId"))) {
                    return result;
                }
                String currency = required(payload, "currencyCode");
                if (amount < minPayout(currency)) {
                    throw new ServiceError("MinPayoutAmountException", "below the minimum payout");
                }
                double rate = rate(HELD_IN) / rate(currency);
                double balance = world.balances.get(user) * rate;
                if (amount > balance) {
                    throw new ServiceError("InsufficientBalanceException", "the balance is " + balance);
                }
                world.balances.put(user, (balance - amount) / rate);
                dispatcher.push(user, "S_PACKET", String.format(Locale.ROOT,
                        "<message><balance availableBalance='%s'/></message>", balance - amount));
                return result;
            }
            default:
                throw unknown(method);
        }
    }

    private double rate(String currency) throws ServiceError {
        Double rate = world.usdRates.get(currency);
        if (rate == null) {
            throw new ServiceError("BadRequest", "no currency " + currency);
        }
        return rate;
    }

    private double minPayout(String currency) throws ServiceError {
        Double amount = world.minPayouts.get(currency);
        if (amount == null) {
            throw new ServiceError("BadRequest", "no currency " + currency);
        }
        return amount;
    }
}
