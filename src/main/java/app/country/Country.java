/*
 * Holds one country's code, name, dial code and flag drawable id, and can look the flag up by
 * resource name on demand.
 */
package app.country;

import android.content.Context;

import java.util.Locale;

public class Country {

    public String code;
    public String name;
    public String dialCode;
    public int flagResId;

    /**
     * Leaves flagResId at 0, so resolveFlag treats such an object as already resolved and never
     * looks its flag up.
     */
    public Country() {
    }

    public Country(String code, String name, String dialCode, int flagResId, String flagDrawableName) {
        this.code = code;
        this.name = name;
        this.dialCode = dialCode;
        this.flagResId = flagResId;
    }

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public int getFlagResId() {
        return flagResId;
    }

    public String getName() {
        return name;
    }


    // Looks up the flag drawable by country code only when no flag is resolved yet (-1)
    public void resolveFlag(Context context) {
        if (flagResId != -1) return;
        try {
            // Locale.ENGLISH makes the lowercasing independent of the device locale; code "US"
            // gives "flag_us" even under a Turkish default locale.
            String name = "flag_" + code.toLowerCase(Locale.ENGLISH);
            // getIdentifier returns 0 for a missing drawable, so a failed lookup stores 0 rather
            // than -1 and is not retried.
            flagResId = context.getResources()
                    .getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            flagResId = -1;
        }
    }
}
