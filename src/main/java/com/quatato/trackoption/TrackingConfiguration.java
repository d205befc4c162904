/*
 * Keeps one shared tracking selection, reached through getInstance: an activity type, attribute
 * data or a proposition. Each update method swaps in a fresh instance holding only its argument,
 * so at most one of the three getters returns non-null afterward. Callers must call getInstance
 * again after an update, because the object they already hold is left unchanged.
 */
package com.quatato.trackoption;

import com.quatato.android.infrastructure.server.entitys.ActivityTypeItem;
import com.quatato.android.infrastructure.server.entitys.AttributeData;
import com.quatato.android.infrastructure.server.entitys.Proposition;

/**
 * handle different configuration
 *
 */
public class TrackingConfiguration
{

	private static TrackingConfiguration trackingConfiguration;
	
	private ActivityTypeItem activityType;
	private AttributeData attributeData;
	private Proposition proposition;
	
	private TrackingConfiguration(){}
	
	/**
	 * Created on the first call and reused until clear or an update replaces it.
	 */
	public static TrackingConfiguration getInstance(){
		if(trackingConfiguration == null){
			trackingConfiguration = new TrackingConfiguration();
		}
		return trackingConfiguration;
	}
	
	/**
	 * Dropping the static reference as well makes the next getInstance build a new empty instance.
	 */
	public void clear(){
		activityType = null;
		proposition = null;
		attributeData = null;
		trackingConfiguration = null;
	}
	
	public ActivityTypeItem getActivityType(){
		return activityType;
	}
	
	public AttributeData getAttributeData(){
		return attributeData;
	}
	
	public Proposition getProposition(){
		return proposition;
	}
	
	/**
	 * True only when the latest update was updateSelectDataAttribute with a non-null value. For
	 * example, an attribute update followed by a proposition update leaves this false.
	 */
	public boolean isDynamic(){
		return attributeData != null;
	}
	
	// Each update replaces the shared instance, so only the latest selection is kept
	public void updateSelectActivityType(ActivityTypeItem activityType){
		trackingConfiguration = new TrackingConfiguration(activityType);
	}
	
	public void updateSelectDataAttribute(AttributeData attributeData){
		trackingConfiguration = new TrackingConfiguration(attributeData);
	}
	
	public void updateSelectProposition(Proposition proposition){
		trackingConfiguration = new TrackingConfiguration(proposition);
	}
	
	private TrackingConfiguration(AttributeData attributeData){
		this.attributeData = attributeData;
	}
	
	private TrackingConfiguration(ActivityTypeItem item){
		this.activityType = item;
	}
	
	private TrackingConfiguration(Proposition proposition){
		this.proposition = proposition;
	}
}
