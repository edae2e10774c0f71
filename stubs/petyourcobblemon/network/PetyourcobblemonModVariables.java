// Stand-in for Pet Your Cobblemon's per-world variables: its interaction mode flag.
package petyourcobblemon.network;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1937;

public class PetyourcobblemonModVariables {
    public static class MapVariables {
        private static final Map<class_1937, MapVariables> BY_WORLD = new HashMap<>();
        public boolean isInteractionmode;

        public static MapVariables get(class_1937 world) {
            return BY_WORLD.computeIfAbsent(world, key -> new MapVariables());
        }
    }
}
