/*
 * Groups an optional outline, effect list and effect DAG, copies each one that is set, and writes
 * them inside a dgm:whole element. When all three are null, toString gives
 * "<dgm:whole></dgm:whole>" and copy returns an empty Whole.
 */
package com.syterel.office.diagrams;

import com.syterel.office.drawing.EffectDag;
import com.syterel.office.drawing.EffectList;
import com.syterel.office.drawing.Outline;

public class Whole {

    private Outline outline;
    private EffectList effectList;
    private EffectDag effectDag;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return (Whole) copy();
    }

    /**
     * Each member is copied only when present; missing members stay null in the copy.
     */
    public Whole copy() {
        Whole copy = new Whole();

        if (effectDag != null) {
            copy.effectDag = effectDag.copy();
        }

        if (effectList != null) {
            copy.effectList = effectList.copy();
        }

        if (outline != null) {
            copy.outline = outline.copy();
        }

        return copy;
    }

    @Override
    public String toString() {
        // Children are written as outline, then effect list, then effect DAG; this output order
        // does not depend on the order copy uses.
        String element = "<dgm:whole>";

        if (outline != null) {
            element += outline.toString();
        }

        if (effectList != null) {
            element += effectList.toString();
        }

        if (effectDag != null) {
            element += effectDag.toString();
        }

        element += "</dgm:whole>";

        return element;
    }
}
