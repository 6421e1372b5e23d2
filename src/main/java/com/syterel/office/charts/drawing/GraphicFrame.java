/*
 * Represents a graphic frame in a chart drawing that wraps a graphic object, which may be a chart,
 * a diagram, a locked canvas or another object. copy duplicates the object through
 * copyGraphicObject, along with the transform and the non-visual properties. toString writes
 * cdr:graphicFrame; for charts and diagrams it registers relationship items in the SharedObjects
 * singleton instead of writing the object inline, so calling toString changes that shared state.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.charts.ChartSpace;
import com.syterel.office.diagrams.Diagram;
import com.syterel.office.drawing.GraphicObject;
import com.syterel.office.drawing.LockedCanvas;

/**
 * Class that represents a graphic frame.
 *
 */
public class GraphicFrame implements IAnchorElement, IGroupElement
{
	private GraphicObject graphicObject;
	private GraphicFrameNonVisualProperties nonVisualProperties = new GraphicFrameNonVisualProperties();
	private Transform2D transform;
	private boolean published;
	private String macro;

	@Override
	public IGroupElement copyGroupElement()
	{
		return copy();
	}

	@Override
	public IAnchorElement copyAnchorElement()
	{
		return copy();
	}

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GraphicFrame copy()
	{
		GraphicFrame copy = new GraphicFrame();

		if (graphicObject != null)
		{
			copy.graphicObject = graphicObject.copyGraphicObject();
		}

		if (transform != null)
		{
			copy.transform = transform.copy();
		}

		copy.nonVisualProperties = nonVisualProperties.copy();
		copy.published = published;
		copy.macro = macro;

		return copy;
	}

	public String toString()
	{
		String attributes = "";
		String str = "<cdr:graphicFrame";

		if (macro != null)
		{
			attributes += " macro=\"" + Util.escapeXml(macro) + "\"";
		}

		if (published)
		{
			attributes += " fPublished=\"1\"";
		}

		str += attributes + ">";

		String temp = nonVisualProperties.toString();

		if (!GraphicFrameNonVisualProperties.isEmpty(temp))
		{
			str += temp;
		}

		if (transform != null)
		{
			str += transform.toString();
		}

		if (graphicObject != null)
		{
			// The uri defaults to the picture namespace and is replaced for charts, diagrams and
			// locked canvases; it tells readers of the markup how to read the a:graphicData
			// content.
			temp = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/picture\"";
			
			if (graphicObject instanceof ChartSpace)
			{
				temp = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/chart\"";
			}
			else if (graphicObject instanceof Diagram)
			{
				temp = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\"";
			}
			else if (graphicObject instanceof LockedCanvas)
			{
				temp = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/lockedCanvas\"";
			}

			str += "<a:graphic>";
			str += "<a:graphicData " + temp + ">";

			if (graphicObject instanceof ChartSpace)
			{
				SharedObjects sharedObjects = SharedObjects.getInstance();
				// A chart is written as a reference, and both its relationship target and its id
				// come from the object's hashCode. For example, hashCode 42 gives the target
				// charts/chart42.xml and the id rId42, and the item is mapped to the chart object
				// in the shared object refs.
				RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart", "charts/chart" + graphicObject.hashCode() + ".xml");
				relationshipItem.setId("rId" + graphicObject.hashCode());
				sharedObjects.getObjectRefs().put(relationshipItem, graphicObject);

				str += "<c:chart xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:id=\"" + relationshipItem.getId() + "\"/>";
			}
			else if (graphicObject instanceof Diagram)
			{
				SharedObjects sharedObjects = SharedObjects.getInstance();
				Diagram diagram = (Diagram)graphicObject;

				RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout", "diagrams/layout" + graphicObject.hashCode() + ".xml");
				// The layout relationship's target uses the diagram's own hashCode, but its id
				// uses the layout part's hashCode, so the id matches the r:lo value written below.
				relationshipItem.setId("rId" + diagram.layoutPart().hashCode());
				sharedObjects.registerDrawingObject(relationshipItem, diagram);

				// Each of the four r: attributes names a diagram part as "rId" followed by that
				// part's hashCode.
				String drawingReference = "rId" + diagram.dataModelPart().hashCode();
				String diagramLayoutReference = "rId" + diagram.layoutPart().hashCode();
				String diagramQuickStyleReference = "rId" + diagram.quickStylePart().hashCode();
				String diagramColorsReference = "rId" + diagram.colorsPart().hashCode();

				str += "<dgm:relIds xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:dm=\"" + drawingReference + "\" r:lo=\"" + diagramLayoutReference + "\" r:qs=\"" + diagramQuickStyleReference + "\" r:cs=\"" + diagramColorsReference + "\" /> ";
			}
			else
			{
				// Any other graphic object, including a locked canvas, is written inline through
				// its own toString.
				str += graphicObject.toString();
			}

			str += "</a:graphicData>";
			str += "</a:graphic>";
		}

		str += "</cdr:graphicFrame>";

		return str;
	}
}
