/*
 * Keeps one process-wide registry, reached through getInstance, that deduplicates chart bytes,
 * image bytes and objects attached to relationship items, so repeated content reuses an existing
 * relationship id. Each register method first looks for the very same array or object already
 * stored and returns its item's id. Failing that, it looks for a stored item with an equal target
 * and returns that id. Only otherwise does it store the new pair and return the new item's id.
 * registerBytes and registerObjectCache also feed a second cache when their flag is on. The maps
 * are plain HashMaps and the instance is created lazily.
 */
package com.syterel.office;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

//This class is not thread safe

public class SharedObjects {

	/**
	 * Created on the first getInstance call and then kept, so every caller shares the same maps.
	 */
	private static SharedObjects instance = null;

	private List<String> strings = new ArrayList<String>();

	private HashMap<RelationshipItem, byte[]> relationshipBytes = new HashMap<RelationshipItem, byte[]>();
	private HashMap<RelationshipItem, Object> objectItems = new HashMap<RelationshipItem, Object>();

	private HashMap<RelationshipItem, Object> objectRefs = new HashMap<RelationshipItem, Object>();
	private HashMap<RelationshipItem, Object> drawingObjects = new HashMap<RelationshipItem, Object>();

	private HashMap<RelationshipItem, byte[]> imageBytes = new HashMap<RelationshipItem, byte[]>();
	private HashMap<RelationshipItem, byte[]> chartBytes = new HashMap<RelationshipItem, byte[]>();

	private HashMap<String, Object> objectsByName = new HashMap<String, Object>();
	private HashMap<String, Object> objectsById = new HashMap<String, Object>();

	private HashMap<RelationshipItem, byte[]> bytesCache = new HashMap<RelationshipItem, byte[]>();
	private HashMap<RelationshipItem, Object> objectCache = new HashMap<RelationshipItem, Object>();

	private HashMap<String, byte[]> bytesByName = new HashMap<String, byte[]>();
	private HashMap<String, byte[]> bytesByKey = new HashMap<String, byte[]>();
	private HashMap<String, String> stringsByKey = new HashMap<String, String>();

	private boolean sharedBytesEnabled;
	private boolean sharedObjectsEnabled;

	private Object rootPart;
	private Object ownerPart;
	private Object themePart;
	private Object tablePart;
	private Object stylesPart;


	private SharedObjects() {}

	/**
	 * Returns the same instance on every call after the first.
	 */
	public static SharedObjects getInstance() {
		if (instance == null) {
			instance = new SharedObjects();
		}
		
		return instance;
	}

	/**
	 * Returns the id to use for a chart's bytes: if the array is already stored, the id of its
	 * item; if an item with an equal target is stored, that item's id; otherwise the new item's id
	 * after storing it. For example, registering array A under rId5 and then A again under rId9
	 * gives rId5 both times.
	 */
	public String registerBytes(RelationshipItem relationshipItem, byte[] bytes) {

		String relationshipId = null;

		// HashMap.containsValue uses equals, which for arrays is reference identity, so a
		// different array with the same content is not found here.
		if (chartBytes.containsValue(bytes)) {
			Iterator it = chartBytes.keySet().iterator();

			while (it.hasNext()) {
				RelationshipItem existingRelationshipItem = (RelationshipItem) it.next();
				byte[] existingBytes = chartBytes.get(existingRelationshipItem);

				if (bytes == existingBytes) {
					relationshipId = existingRelationshipItem.getId();
					break;
				}
			}

		} else {

			boolean add = true;

			Iterator it = chartBytes.keySet().iterator();

			while (it.hasNext()) {

				RelationshipItem existingRelationshipItem = (RelationshipItem) it.next();

				// The incoming item's target must be non-null whenever the map already holds
				// entries, since equals is called on it.
				if (relationshipItem.getTarget().equals(existingRelationshipItem.getTarget())) {
					// an item with the same target is reused
					add = false;

					relationshipId = existingRelationshipItem.getId();

					break;
				}		
			}

			if (add) {
				chartBytes.put(relationshipItem, bytes);

				relationshipId = relationshipItem.getId();
			}
		}

		// When the flag is on and this exact array is not yet cached, the array is cached under
		// the incoming item, and that item's id replaces whatever the steps above chose.
		if (sharedBytesEnabled) {

			if (!bytesCache.containsValue(bytes)) {
				bytesCache.put(relationshipItem, bytes);

				relationshipId = relationshipItem.getId();
			}
		}

		return relationshipId;
	}

	/**
	 * Same lookup as registerBytes, against the image map and with no second cache.
	 */
	public String registerImageBytes(RelationshipItem relationshipItem, byte[] bytes) {

		String relationshipId = null;

		if (imageBytes.containsValue(bytes)) {
			Iterator it = imageBytes.keySet().iterator();

			while (it.hasNext()) {
				RelationshipItem existingRelationshipItem = (RelationshipItem) it.next();
				byte[] existingBytes = imageBytes.get(existingRelationshipItem);

				if (bytes == existingBytes) {
					relationshipId = existingRelationshipItem.getId();
					break;
				}
			}

		} else {

			boolean add = true;

			Iterator it = imageBytes.keySet().iterator();

			while (it.hasNext()) {

				RelationshipItem existingRelationshipItem = (RelationshipItem) it.next();

				if (relationshipItem.getTarget().equals(existingRelationshipItem.getTarget())) {
					// an item with the same target is reused
					add = false;

					relationshipId = existingRelationshipItem.getId();				

					break;
				}		
			}

			if (add) {
				imageBytes.put(relationshipItem, bytes);

				relationshipId = relationshipItem.getId();
			}
		}

		return relationshipId;
	}

	public String registerObject(RelationshipItem relationshipItem, Object obj) {

		String relationshipId = null;

		// Unlike the byte methods, the target search runs whenever no identical reference was
		// found. This also covers an object that equals a stored one but is not the same instance,
		// because containsValue uses equals while the loop uses ==.
		if (objectRefs.containsValue(obj)) {
			Iterator it = objectRefs.keySet().iterator();

			while (it.hasNext()) {
				RelationshipItem existingRelationshipItem = (RelationshipItem) it.next();
				Object existingObject = objectRefs.get(existingRelationshipItem);

				if (obj == existingObject) {
					relationshipId = existingRelationshipItem.getId();
					break;
				}
			}

		}

		if (relationshipId == null) {

			boolean add = true;

			Iterator it = objectRefs.keySet().iterator();

			while (it.hasNext()) {

				RelationshipItem existingRelationshipItem = (RelationshipItem) it.next();

				if (relationshipItem.getTarget().equals(existingRelationshipItem.getTarget())) {
					// an item with the same target is reused
					add = false;

					relationshipId = existingRelationshipItem.getId();

					break;
				}		
			}

			if (add) {
				objectRefs.put(relationshipItem, obj);

				relationshipId = relationshipItem.getId();
			}		
		}

		return relationshipId;
	}

	/**
	 * Same steps as registerObject, against the map of drawing objects.
	 */
	public String registerDrawingObject(RelationshipItem relationshipItem, Object obj) {

		String relationshipId = null;

		if (drawingObjects.containsValue(obj)) {
			Iterator it = drawingObjects.keySet().iterator();

			while (it.hasNext()) {
				RelationshipItem existingRelationshipItem = (RelationshipItem) it.next();
				Object existingObject = drawingObjects.get(existingRelationshipItem);

				if (obj == existingObject) {
					relationshipId = existingRelationshipItem.getId();
					break;
				}
			}

		}

		if (relationshipId == null) {

			boolean add = true;

			Iterator it = drawingObjects.keySet().iterator();

			while (it.hasNext()) {

				RelationshipItem existingRelationshipItem = (RelationshipItem) it.next();

				if (relationshipItem.getTarget().equals(existingRelationshipItem.getTarget())) {
					// an item with the same target is reused
					add = false;

					relationshipId = existingRelationshipItem.getId();

					break;
				}		
			}

			if (add) {
				drawingObjects.put(relationshipItem, obj);

				relationshipId = relationshipItem.getId();
			}
		}

		return relationshipId;
	}

	/**
	 * Same steps as registerObject against objectItems, then the extra objectCache step when
	 * sharedObjectsEnabled is on; as in registerBytes, the id from that step wins when it stores.
	 */
	public String registerObjectCache(RelationshipItem relationshipItem, Object obj) {

		String relationshipId = null;

		if (objectItems.containsValue(obj)) {
			Iterator it = objectItems.keySet().iterator();

			while (it.hasNext()) {
				RelationshipItem existingRelationshipItem = (RelationshipItem) it.next();
				Object existingObject = objectItems.get(existingRelationshipItem);

				if (obj == existingObject) {
					relationshipId = existingRelationshipItem.getId();
					break;
				}
			}

		}

		if (relationshipId == null) {

			boolean add = true;

			Iterator it = objectItems.keySet().iterator();

			while (it.hasNext()) {

				RelationshipItem existingRelationshipItem = (RelationshipItem) it.next();

				if (relationshipItem.getTarget().equals(existingRelationshipItem.getTarget())) {
					// an item with the same target is reused
					add = false;

					relationshipId = existingRelationshipItem.getId();

					break;
				}		
			}

			if (add) {
				objectItems.put(relationshipItem, obj);

				relationshipId = relationshipItem.getId();
			}
		}

		if (sharedObjectsEnabled) {

			if (!objectCache.containsValue(obj)) {
				objectCache.put(relationshipItem, obj);

				relationshipId = relationshipItem.getId();
			}
		}

		return relationshipId;
	}

	/**
	 * The getters return the live list and maps, not copies, so a caller's changes are seen by
	 * every user of the shared instance.
	 */
	public List getStrings() {
		return strings;
	}

	public HashMap<RelationshipItem, byte[]> getRelationshipBytes() {
		return relationshipBytes;
	}

	public HashMap<RelationshipItem, Object> getObjectRefs() {
		return objectRefs;
	}

	public HashMap<String, Object> getObjectsByName() {
		return objectsByName;
	}

	public HashMap<String, Object> getObjectsById() {
		return objectsById;
	}

	/**
	 * Plain setters that overwrite the single stored part reference; the last call wins for all
	 * users of the instance.
	 */
	public void setRootPart(Object obj) {
		rootPart = obj;
	}

	public void setOwnerPart(Object obj) {
		ownerPart = obj;
	}

	public void setThemePart(Object obj) {
		themePart = obj;
	}

	public void setTablePart(Object obj) {
		tablePart = obj;
	}
	
	public void setStylesPart(Object obj) {
		stylesPart = obj;
	}	

}
