// Stand-in for the bridge into the game's native code: logs what the game would receive.
package wj.utils;

import android.util.Log;

public class WJUtils {
    public static void call_cpp_back(int type, String key, int value) {
        Log.i("WJUtils", "call_cpp_back(" + type + ", " + key + ", " + value + ")");
    }
}
