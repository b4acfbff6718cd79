// Stand-in for Leonids' ParticleModifier (not served): what ParticleSystem.addModifier takes.
package com.plattysoft.leonids.modifiers;

public interface ParticleModifier {
}
