// Stand-in for Leonids' ScaleModifier (not served): the particle stand-in draws nothing, so it only takes its settings.
package com.plattysoft.leonids.modifiers;

public class ScaleModifier implements ParticleModifier {

    public ScaleModifier(float initialValue, float finalValue, long startMillis, long endMillis) {
    }
}
