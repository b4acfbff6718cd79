// Stand-in for Leonids' AlphaModifier (not served): the particle stand-in draws nothing, so it only takes its settings.
package com.plattysoft.leonids.modifiers;

public class AlphaModifier implements ParticleModifier {

    public AlphaModifier(int initialValue, int finalValue, long startMillis, long endMillis) {
    }
}
