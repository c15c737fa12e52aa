/*
 * Produces random corner insets for PolygonTextView as lists of 16 integers. The single-list
 * version draws each value from 2 to 20. The counted version builds a map from polygon index to
 * such a list, with larger insets for the first eight indices.
 */
package live.yourmenu.views;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PolygonHelper {
    public static List<Integer> generatePaddings() {
        List<Integer> paddings = new ArrayList<>();

        for (int i = 0; i < 16; i++) {
            paddings.add(getRandomNumber(2, 20));
        }
        return paddings;
    }

    public static int getRandomNumber(int min, int max) {
        // Both bounds are inclusive: for (2, 20), nextInt(19) yields 0 to 18, and adding 2 gives 2
        // to 20.
        return new Random().nextInt((max - min) + 1) + min;
    }

    public static Map<Integer, List<Integer>> generatePaddings(int polygonCount) {
        Map<Integer, List<Integer>> polygonIntegerMap = new HashMap<>();
        for (int i = 0; i < polygonCount; i++) {
            List<Integer> paddings = new ArrayList<>();
            for (int j = 0; j < 16; j++) {
                // Keys 0 to 7 get insets from 7 to 23; keys from 8 up get 2 to 20.
                if (i > 7) {
                    paddings.add(getRandomNumber(2, 20));
                } else {
                    paddings.add(getRandomNumber(7, 23));
                }
            }
            polygonIntegerMap.put(i, paddings);
        }
        return polygonIntegerMap;
    }
}
