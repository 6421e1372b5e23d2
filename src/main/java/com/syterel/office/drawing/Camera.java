/*
 * Serializes an a:camera element with preset, field-of-view and zoom attributes plus an optional
 * rotation child; copy() deep-copies the rotation and copies the other fields by value.
 */
package com.syterel.office.drawing;

public class Camera 
{
	private Rotation rotation; 
	/**
	 * -1 marks fieldOfView and zoom as unset; any value of zero or more is written as a plain
	 * integer, so 0 still produces fov="0".
	 */
	private int fieldOfView = -1; 
	private PresetCameraType preset = PresetCameraType.NONE; 
	private int zoom = -1; 

	public Camera()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
    }

	public Camera copy()
    {
		Camera outputCamera = new Camera();
		outputCamera.rotation = rotation != null ? rotation.copy() : null;
		outputCamera.fieldOfView = fieldOfView;
		outputCamera.preset = preset;
		outputCamera.zoom = zoom;
                
        return outputCamera;
    }  
	
	public String toString()
	{
		String s = "<a:camera";		
    	
        // Attributes are written in the order prst, fov, zoom, and the rotation goes inside the
        // element, so a default instance gives "<a:camera></a:camera>".
        if(preset != PresetCameraType.NONE)
        {
        	s += " prst=\"" + DrawingEnumUtil.presetCameraToString(preset) + "\"";
        }
        
        if(fieldOfView >= 0)
        {
        	s += " fov=\"" + fieldOfView + "\"";
        }
        
        if(zoom >= 0)
        {
        	s += " zoom=\"" + zoom + "\"";
        }
		
		s += ">";

		if(rotation != null)
		{
			s += rotation.toString();
		}

		s += "</a:camera>";
		
		return s;
	}

}
