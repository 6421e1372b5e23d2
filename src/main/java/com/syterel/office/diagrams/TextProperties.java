/*
 * Holds an optional 3D shape and an optional Unit for diagram text, copies them, and writes them
 * as a dgm:txPr element.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Unit;

public class TextProperties {

    private com.syterel.office.drawing.Shape3D shape3D;
    private Unit unit;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return (TextProperties) copy();
    }

    public TextProperties copy() {
        TextProperties copy = new TextProperties();

        // The copy shares the same Unit reference, while shape3D gets its own copy.
        copy.unit = unit;

        if (shape3D != null) {
            copy.shape3D = shape3D.copy();
        }

        return copy;
    }

    @Override
    public String toString() {
        String element = "<dgm:txPr>";

        if (shape3D != null) {
            element += shape3D.toString();
        }

        if (unit != null) {
            // The unit goes into the z attribute of an a:flatTx child as its EMU value; when unit
            // is null, no flatTx element is written.
            element += "<a:flatTx z=\"" + unit.toEmu() + "\"/>";
        }

        element += "</dgm:txPr>";

        return element;
    }
}
