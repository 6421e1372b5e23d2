/*
 * A list of relationship items that gives an "rId" id to items added without one, and looks items
 * up by id or type with linear scans; each lookup returns the first match, or null when none
 * matches.
 */
package com.syterel.office;

import java.util.ArrayList;

public class RelationshipItemList extends ArrayList<RelationshipItem> {	
	
	/**
	 * Goes through addRelationshipItem so that plain list adds get the same id assignment; it
	 * always reports true.
	 */
	@Override
	public boolean add(RelationshipItem item) {
		addRelationshipItem(item);
		return true;
	}
	
	public String addRelationshipItem(RelationshipItem item) {
		
		String relationshipId = item.getId();
		
		if(relationshipId == null) {
			// The number comes from the size before the add, so with two items present a new item
			// without an id gets "rId3".
			relationshipId = "rId" + (this.size() + 1);
			item.setId(relationshipId);
		}
		
		super.add(item);
		return relationshipId;
	}
	
	public RelationshipItem get(String relationshipId) {
		
		for (int i = 0; i < this.size(); i++) { 
			// Resolves to ArrayList.get(int), not to this String overload.
			RelationshipItem relationshipItem = this.get(i);
			
			if(relationshipItem.getId().equals(relationshipId)) {
				return relationshipItem;
			}
		}
		
		return null;	
	}
	
	public RelationshipItem getByType(String type) {
		
		for (int i = 0; i < this.size(); i++) { 
			RelationshipItem relationshipItem = this.get(i);
			
			if(relationshipItem.getType().equals(type)) {
				return relationshipItem;
			}
		}
		
		return null;	
	}
	
	/**
	 * Returns an empty list, never null, when nothing matches; matches are added through the
	 * overriding add.
	 */
	public RelationshipItemList getAllByType(String type) {
		RelationshipItemList items = new RelationshipItemList();
		
		for (int i = 0; i < this.size(); i++) { 
			RelationshipItem relationshipItem = this.get(i);
			
			if(relationshipItem.getType().equals(type)) {
				items.add(relationshipItem);
			}
		}
		
		return items;	
	}
	
	public RelationshipItem getByID(String id) {
		
		for (int i = 0; i < this.size(); i++) { 
			RelationshipItem relationshipItem = this.get(i);
			
			if(relationshipItem.getId().equals(id)) {
				return relationshipItem;
			}
		}
		
		return null;	
	}
}
