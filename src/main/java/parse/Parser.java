/* Reads the panel's answer: the catalogue address. */
package parse;

import org.json.JSONException;
import org.json.JSONObject;

public final class Parser {
    public static String parse(JSONObject json) throws JSONException {
        return json.getString("url");
    }
}
