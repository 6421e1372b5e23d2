/*
 * Models a drawing object that sits inline with the text and turns it into a wp:inline XML string.
 * It has only the distances from text, the size, the effect extent, docPr, cNvGraphicFramePr and
 * the graphic, with no positioning, wrapping or layout flags. copy deep-copies each non-null part.
 * toString writes the attributes, then the children in a fixed order, and for charts and diagrams
 * it registers a relationship with the SharedObjects instance instead of writing their XML.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.IContentElement;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Unit;
import com.syterel.office.charts.ChartSpace;
import com.syterel.office.diagrams.Diagram;
import com.syterel.office.drawing.GraphicObject;
import com.syterel.office.drawing.LockedCanvas;

public class Inline implements IContentElement
{
	/**
	 * Each of these stays null until set, and toString leaves out the attribute or child of any
	 * null one.
	 */
	private DrawingObjectSize extent;
	private EffectExtent effectExtent;
	private Unit distBottom;
	private Unit distLeft;
	private Unit distRight;
	private Unit distTop;
	private GraphicObject graphicObject;
	/**
	 * Both start non-null and copy calls their copy method without a null check, so they must stay
	 * non-null.
	 */
	private GraphicFrameProperties graphicFrameProperties = new GraphicFrameProperties();
	private DrawingProperties drawingProperties = new DrawingProperties();
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Null members stay null in the copy. The graphic object goes through copyGraphicObject rather
	 * than copy.
	 */
	public Inline copy()
	{
		Inline copy = new Inline();

		if (distBottom != null)
		{
			copy.distBottom = distBottom.copy();
		}

		if (distLeft != null)
		{
			copy.distLeft = distLeft.copy();
		}

		if (distRight != null)
		{
			copy.distRight = distRight.copy();
		}

		if (distTop != null)
		{
			copy.distTop = distTop.copy();
		}

		copy.drawingProperties = drawingProperties.copy();

		if (effectExtent != null)
		{
			copy.effectExtent = effectExtent.copy();
		}

		copy.graphicFrameProperties = graphicFrameProperties.copy();

		if (graphicObject != null)
		{
			copy.graphicObject = graphicObject.copyGraphicObject();
		}

		if (extent != null)
		{
			copy.extent = extent.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// Only the four distance attributes exist here, written in B, L, R, T order and only when
		// set. So an empty Inline opens as a bare "<wp:inline>".
		String attributes = "";

		if (distBottom != null)
		{
			attributes += " distB=\"" + distBottom.toEmu() + "\"";
		}

		if (distLeft != null)
		{
			attributes += " distL=\"" + distLeft.toEmu() + "\"";
		}

		if (distRight != null)
		{
			attributes += " distR=\"" + distRight.toEmu() + "\"";
		}

		if (distTop != null)
		{
			attributes += " distT=\"" + distTop.toEmu() + "\"";
		}

		String elementString = "<wp:inline" + attributes + ">";

		if (extent != null)
		{
			elementString += extent.toString();
		}

		if (effectExtent != null)
		{
			elementString += effectExtent.toString();
		}

		String docPrString = drawingProperties.toString();

		// An empty docPr, meaning no id, name, description or hidden flag, is skipped.
		if (!DrawingProperties.isEmpty(docPrString))
		{
			elementString += docPrString;
		}

		String cNvGraphicFramePrString = graphicFrameProperties.toString();

		// An empty cNvGraphicFramePr, meaning no locking, is skipped.
		if (!GraphicFrameProperties.isEmpty(cNvGraphicFramePrString))
		{
			elementString += cNvGraphicFramePrString;
		}

		if (graphicObject != null)
		{
			// Any graphic object that is not a chart, a diagram or a locked canvas is declared
			// with the picture URI.
			String graphicDataAttributes = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/picture\"";

			if (graphicObject instanceof ChartSpace)
			{
				graphicDataAttributes = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/chart\"";
			}
			else if (graphicObject instanceof Diagram)
			{
				graphicDataAttributes = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\"";
			}
			else if (graphicObject instanceof LockedCanvas)
			{
				graphicDataAttributes = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/lockedCanvas\"";
			}

			elementString += "<a:graphic xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">";
			elementString += "<a:graphicData " + graphicDataAttributes + ">";

			if (graphicObject instanceof ChartSpace)
			{
				SharedObjects sharedObjects = SharedObjects.getInstance();

				// The path and the first id both derive from the chart's hashCode. For example,
				// hashCode 99 gives charts/chart99.xml and rId99.
				RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart", "charts/chart" + graphicObject.hashCode() + ".xml");
				relationshipItem.setId("rId" + graphicObject.hashCode());

				// The id that registerObject returns overwrites the one above and is the one
				// written into r:id.
				relationshipItem.setId(sharedObjects.registerObject(relationshipItem, graphicObject));
				elementString += "<c:chart xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:id=\"" + relationshipItem.getId() + "\"/>";
			}
			else if (graphicObject instanceof Diagram)
			{
				SharedObjects sharedObjects = SharedObjects.getInstance();

				Diagram diagram = (Diagram)graphicObject;

				RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout", "diagrams/layout" + graphicObject.hashCode() + ".xml");
				// This id comes from the layout definition's hashCode, while the path above uses
				// the diagram's own hashCode.
				relationshipItem.setId("rId" + diagram.getLayoutDefinition().hashCode());

				sharedObjects.registerDrawingObject(relationshipItem, diagram);

				// Each diagram part is referenced as "rId" plus its own hashCode. lo equals the id
				// of the relationship item registered above.
				String dm = "rId" + diagram.getDataModel().hashCode();
				String lo = "rId" + diagram.getLayoutDefinition().hashCode();
				String qs = "rId" + diagram.getStyleDefinition().hashCode();
				String cs = "rId" + diagram.getColorsDefinition().hashCode();

				elementString += "<dgm:relIds xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:dm=\"" + dm + "\" r:lo=\"" + lo + "\" r:qs=\"" + qs + "\" r:cs=\"" + cs + "\" /> ";
			}
			else
			{
				// Locked canvases and pictures write their own markup inside graphicData.
				elementString += graphicObject.toString();
			}

			elementString += "</a:graphicData>";

			elementString += "</a:graphic>";
		}

		elementString += "</wp:inline>";

		return elementString;
	}
}
