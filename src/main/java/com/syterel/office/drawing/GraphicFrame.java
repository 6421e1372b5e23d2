/*
 * Wraps a graphic with an optional 2D transform and non-visual properties, and writes them as an
 * a:graphicFrame element. The graphic's runtime type chooses the graphicData uri. Charts and
 * diagrams are written as relationship references and registered with the SharedObjects singleton.
 * Any other graphic is inlined through its own toString.
 */
package com.syterel.office.drawing;

import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.charts.ChartSpace;
import com.syterel.office.diagrams.Diagram;

public class GraphicFrame implements IGroupElement
{
	private GraphicObject graphic;
	private Transform2D transform;
	private GraphicFrameNonVisual nonVisualProperties;

	public GraphicFrame()
	{
		// copy and toString use this without a null check, so it must stay non-null.
		nonVisualProperties = new GraphicFrameNonVisual();
	}

	@Override
	public IGroupElement copyElement()
	{
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GraphicFrame copy()
	{
		GraphicFrame copy = new GraphicFrame();

		if (graphic != null)
		{
			copy.graphic = graphic.copyElement();
		}

		if (transform != null)
		{
			copy.transform = transform.copy();
		}

		copy.nonVisualProperties = nonVisualProperties.copy();

		return copy;
	}

	@Override
	public String toString()
	{
		String str = "<a:graphicFrame>";

		String nonVisualXml = nonVisualProperties.toString();

		// Non-visual properties are written only when they differ from the bare empty element;
		// otherwise the frame opens without them.
		if (!nonVisualXml.equals("<a:nvGraphicFramePr></a:nvGraphicFramePr>"))
		{
			str = "<a:graphicFrame>" + nonVisualXml;
		}

		if (transform != null)
		{
			str = str + transform.toString();
		}

		if (graphic != null)
		{
			// The picture namespace is the default, and it is replaced below for charts and
			// diagrams.
			String uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/picture\"";

			if (graphic instanceof ChartSpace)
			{
				uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/chart\"";
			}
			else if (graphic instanceof Diagram)
			{
				uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\"";
			}

			str = str + "<a:graphic>";
			str = str + "<a:graphicData " + uri + ">";

			if (graphic instanceof ChartSpace)
			{
				SharedObjects sharedObjects = SharedObjects.getInstance();

				// Both the part path and the id come from the chart's hashCode, so the r:id
				// written below matches the registered item. For example, a hashCode of 42 gives
				// charts/chart42.xml and rId42.
				RelationshipItem item = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart", "charts/chart" + graphic.hashCode() + ".xml");
				item.setId("rId" + graphic.hashCode());

				// Registration is a side effect of toString itself.
				sharedObjects.getObjectRefs().put(item, graphic);

				str = str + "<c:chart xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:id=\"" + item.getId() + "\"/>";
			}
			else if (graphic instanceof Diagram)
			{
				SharedObjects sharedObjects = SharedObjects.getInstance();

				Diagram diagram = (Diagram)graphic;

				RelationshipItem item = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout", "diagrams/layout" + graphic.hashCode() + ".xml");
				// The path uses the diagram's hashCode, while the id uses its layout's hashCode,
				// which matches the lo value written in relIds.
				item.setId("rId" + diagram.getLayout().hashCode());

				sharedObjects.registerDrawingObject(item, diagram);

				// Data model, layout, quick style and colors are each dereferenced here, so all
				// four must be non-null.
				String dm = "rId" + diagram.getDataModel().hashCode();
				String lo = "rId" + diagram.getLayout().hashCode();
				String qs = "rId" + diagram.getQuickStyle().hashCode();
				String cs = "rId" + diagram.getColors().hashCode();

				str = str + "<dgm:relIds xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:dm=\"" + dm + "\" r:lo=\"" + lo + "\" r:qs=\"" + qs + "\" r:cs=\"" + cs + "\" /> ";
			}
			else
			{
				str = str + graphic.toString();
			}

			str = str + "</a:graphicData>";
			str = str + "</a:graphic>";
		}

		str = str + "</a:graphicFrame>";

		return str;
	}
}
