/*
 * Records a stroke as a list of page points and turns it into a smoothed Path in view coordinates.
 */
package com.ixneren.pdflib.label;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ixneren.pdflib.Util;

import java.util.ArrayList;

public class Line {

    private ArrayList<PointF> mPoints;

    public Line(){
        mPoints = new ArrayList<>();
    }

    public void addPoint( PointF point ){
        mPoints.add(point);
    }

    public ArrayList<PointF> getPoints() {
        return mPoints;
    }

    /**
     * Maps each point through Util.getDisplayPoint and starts at the first one. Each later point
     * adds a curve that uses the previous point as control and ends at the midpoint of the two.
     * Mapped points (0,0),(10,0),(10,10) give moveTo(0,0), quadTo(0,0,5,0), quadTo(10,0,10,5), so
     * the path stops at the last midpoint. Returns null when there are no points.
     */
    public Path lineToPath(RectF mapViewRect, float mScale){
        PointF p1, p2 = null;
        Path path = null;
        for (int i = 0; i < mPoints.size(); i++) {
            p1 = Util.getDisplayPoint(mPoints.get(i), mScale, mapViewRect);
            if (i == 0) {
                path = new Path();
                path.moveTo(p1.x, p1.y);
            } else {
                path.quadTo(
                        p2.x,
                        p2.y,
                        (p1.x + p2.x) / 2,
                        (p1.y + p2.y) / 2);
            }
            p2 = p1;
        }
        return path;
    }
}
