/*
 * Models a floating drawing object and turns it into a wp:anchor XML string. copy builds a deep
 * copy by duplicating each nested part through that part's own copy method. toString writes the
 * attributes first, then the children in a fixed order: simple position, horizontal and vertical
 * position, extent, effect extent, wrapping, docPr, cNvGraphicFramePr, and finally the graphic.
 * Charts and diagrams are not written inline. For those, toString hands a relationship item to the
 * SharedObjects instance and emits only relationship ids, so each call to toString also talks to
 * that shared object.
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
import com.syterel.office.drawing.Point2D;

public class Anchor implements IContentElement
{
	/**
	 * Each nested part below stays null until set, and toString leaves out the child element of
	 * any null part.
	 */
	private EffectExtent effectExtent;
	private DrawingObjectSize extent;
	private HorizontalPositioning horizontalPosition;
	private VerticalPositioning verticalPosition;
	private Point2D simplePosition;
	private GraphicObject graphicObject;
	private WrapType wrapType;
	/**
	 * allowOverlap, behindText, locked, layoutInCell and useSimplePosition are always written as
	 * "1" or "0". hidden is written only when it is true.
	 */
	private boolean allowOverlap;
	private boolean behindText;
	/**
	 * Distances from the surrounding text. Each one becomes an EMU attribute only when it is
	 * non-null.
	 */
	private Unit distBottom;
	private Unit distLeft;
	private Unit distRight;
	private Unit distTop;
	private boolean hidden;
	private boolean layoutInCell;
	private boolean locked;
	/**
	 * Z-order value. It is written whenever it is greater than -1, so the default of 0 is always
	 * emitted and any negative value drops the attribute.
	 */
	private long relativeHeight;
	private boolean useSimplePosition;
	/**
	 * These two start non-null and are copied without a null check, so they must not be set to
	 * null. When they render empty, toString leaves them out.
	 */
	private GraphicFrameProperties graphicFrameProperties = new GraphicFrameProperties();
	private DrawingProperties drawingProperties = new DrawingProperties();
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Primitives are assigned directly, each non-null member is copied by its own copy method, and
	 * null members stay null. wrapType is copied through copyWrapType, which every wrap subclass
	 * here overrides to return a copy of its own type.
	 */
	public Anchor copy()
	{
		Anchor copy = new Anchor();

		copy.allowOverlap = allowOverlap;
		copy.behindText = behindText;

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

		if (horizontalPosition != null)
		{
			copy.horizontalPosition = horizontalPosition.copy();
		}

		copy.hidden = hidden;
		copy.locked = locked;
		copy.layoutInCell = layoutInCell;
		copy.relativeHeight = relativeHeight;

		if (simplePosition != null)
		{
			copy.simplePosition = simplePosition.copy();
		}

		if (extent != null)
		{
			copy.extent = extent.copy();
		}

		copy.useSimplePosition = useSimplePosition;

		if (verticalPosition != null)
		{
			copy.verticalPosition = verticalPosition.copy();
		}

		if (wrapType != null)
		{
			copy.wrapType = wrapType.copyWrapType();
		}

		return copy;
	}

	/**
	 * Attributes come out in this order: distB, distL, distR, distT, simplePos, relativeHeight,
	 * behindDoc, locked, hidden, layoutInCell, allowOverlap.
	 */
	@Override
	public String toString()
	{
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

		if (useSimplePosition)
		{
			attributes += " simplePos=\"1\"";
		}
		else
		{
			attributes += " simplePos=\"0\"";
		}

		// For example, relativeHeight 251658240 gives relativeHeight="251658240", while -1 writes
		// nothing.
		if (relativeHeight > -1)
		{
			attributes += " relativeHeight=\"" + relativeHeight + "\"";
		}

		if (behindText)
		{
			attributes += " behindDoc=\"1\"";
		}
		else
		{
			attributes += " behindDoc=\"0\"";
		}

		if (locked)
		{
			attributes += " locked=\"1\"";
		}
		else
		{
			attributes += " locked=\"0\"";
		}

		if (hidden)
		{
			attributes += " hidden=\"1\"";
		}
		
		if (layoutInCell)
		{
			attributes += " layoutInCell=\"1\"";
		}
		else
		{
			attributes += " layoutInCell=\"0\"";
		}

		if (allowOverlap)
		{
			attributes += " allowOverlap=\"1\"";
		}
		else
		{
			attributes += " allowOverlap=\"0\"";
		}

		String elementString = "<wp:anchor" + attributes + ">";

		if (simplePosition != null)
		{
			elementString += simplePosition.toString();
		}

		if (horizontalPosition != null)
		{
			elementString += horizontalPosition.toString();
		}

		if (verticalPosition != null)
		{
			elementString += verticalPosition.toString();
		}

		if (extent != null)
		{
			elementString += extent.toString();
		}

		if (effectExtent != null)
		{
			elementString += effectExtent.toString();
		}

		if (wrapType != null)
		{
			elementString += wrapType.toString();
		}
		else
		{
			// With no wrapType set, the anchor still carries a wrap element, an empty wp:wrapNone.
			elementString += "<wp:wrapNone/>";
		}

		String docPrString = drawingProperties.toString();

		// drawingProperties renders as exactly "<wp:docPr/>" when it holds nothing, and that empty
		// element is skipped.
		if (!DrawingProperties.isEmpty(docPrString))
		{
			elementString += docPrString;
		}

		String cNvGraphicFramePrString = graphicFrameProperties.toString();

		if (!GraphicFrameProperties.isEmpty(cNvGraphicFramePrString))
		{
			elementString += cNvGraphicFramePrString;
		}

		if (graphicObject != null)
		{
			// The picture URI is the fallback: any graphic object that is not a chart, a diagram
			// or a locked canvas is declared as picture data.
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

			// Charts and diagrams are written only as relationship ids. Every other object writes
			// its own XML through toString.
			if (graphicObject instanceof ChartSpace)
			{
				SharedObjects sharedObjects = SharedObjects.getInstance();

				// Both the part path and the first id come from the chart's hashCode. For example,
				// hashCode 4711 gives charts/chart4711.xml and rId4711.
				RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart", "charts/chart" + graphicObject.hashCode() + ".xml");
				relationshipItem.setId("rId" + graphicObject.hashCode());

				// The id returned by registerObject replaces the one set above, and that returned
				// id is what r:id carries.
				relationshipItem.setId(sharedObjects.registerObject(relationshipItem, graphicObject));
				elementString += "<c:chart xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:id=\"" + relationshipItem.getId() + "\"/>";
			}
			else if (graphicObject instanceof Diagram)
			{
				SharedObjects sharedObjects = SharedObjects.getInstance();

				Diagram diagram = (Diagram)graphicObject;

				// The part path uses the diagram's own hashCode, while the id uses the layout
				// definition's hashCode.
				RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout", "diagrams/layout" + graphicObject.hashCode() + ".xml");
				relationshipItem.setId("rId" + diagram.getLayoutDefinition().hashCode());

				sharedObjects.registerDrawingObject(relationshipItem, diagram);

				// Each of the four diagram parts is referenced as "rId" plus that part's hashCode.
				// lo is the same id that was given to the registered relationship item above.
				String dm = "rId" + diagram.getDataModel().hashCode();
				String lo = "rId" + diagram.getLayoutDefinition().hashCode();
				String qs = "rId" + diagram.getStyleDefinition().hashCode();
				String cs = "rId" + diagram.getColorsDefinition().hashCode();

				elementString += "<dgm:relIds xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:dm=\"" + dm + "\" r:lo=\"" + lo + "\" r:qs=\"" + qs + "\" r:cs=\"" + cs + "\" /> ";
			}
			else
			{
				elementString += graphicObject.toString();
			}

			elementString += "</a:graphicData>";

			elementString += "</a:graphic>";
		}

		elementString += "</wp:anchor>";

		return elementString;
	}
}
