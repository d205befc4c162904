/*
 * Holds the editable state of one capture point and reports whether it is ready to be saved. A
 * model built with the full public constructor is a loaded one: the first call to setName,
 * setIsEnableCapturePoint or setDataAdapterAttributeId copies it into origin before the change,
 * and each of those setters then calls checkReady, which compares the current fields with that
 * snapshot through equals. A model built from an interaction id alone is new, never takes a
 * snapshot, and is ready once name and dataAdapterAttributeId are both non-empty. setAttributeData
 * sends the attribute id through the same tracked setter, while the remaining setters only store
 * values.
 */
package com.quatato.adminscreens;

import android.text.TextUtils;

import com.quatato.android.infrastructure.server.entitys.AttributeData;
import com.quatato.utils.Validator;

/**
 * Class that holds information about capture points.
 *
 * Can be a local mutated representation of a capture point stored in a local cache.
 * If a user changes some fields, the model clones itself and keeps the clone as its origin.
 * If a new model is created its state is marked as "new".
 * Model creates its clone only when user-editable fields are changed through the setters.
 * Each time model checks itself for readiness and notifies its listener when the readiness changes.
 */
public class CapturePointModel {
  /**
   * Set only through setDelete and not compared by equals, so marking a model for deletion does
   * not change its readiness.
   */
  private boolean isDelete = false;

  /**
   * Receives onReady and onNotReady from checkReady; while it is null, readiness is still tracked
   * but nobody is told.
   */
  TrackingPointModel.OnModelStateChangedListener onModelStateChangedListener;
  /**
   * Snapshot of a loaded model as it was before its first tracked edit, or null if the model is
   * new or has not been edited yet; checkReady treats a model that equals this snapshot as not
   * ready.
   */
  CapturePointModel origin;
  private boolean mutated;
  private boolean isValid;
  /**
   * Last readiness computed by checkReady, kept so the listener hears only transitions and not
   * every edit.
   */
  private boolean isReady;
  /**
   * Marked for models created locally with the interaction id constructor.
   */
  private boolean isNew;
  private String interactionId;
  private String name = "";
  private String captureType;
  private String capturePhase;
  private String path;
  private String attribute;
  private String domainType;
  private String propositionId;
  private int captureDelay;
  private String dataAdapterAttributeId = "";
  private String typeName;
  private String elementName;
  private String elementType;
  private String id = "";
  private boolean enabled = true;
  private String attributeName = "";
  private String attributeType = "";
  private String customerMetaDataId = "";
  private String keyApiName = "";
  private String alias = "";

  private AttributeData attributeData;

  /**
   * Ready means both user fields are filled and, when a snapshot exists, at least one compared
   * field differs from it. Example: a loaded model with name "A" and setName("B") gets an origin
   * holding "A", differs from it, becomes ready and fires onReady; a later setName("A") equals
   * origin again, becomes not ready and fires onNotReady.
   */
  private void checkReady() {
    boolean validName = !validateUserDefinedFields();
    boolean ready = (origin != null && validName && !this.equals(origin)) || (origin == null && validName);
    if (isReady != ready) {
      isReady = ready;
      if (onModelStateChangedListener != null) {
        if (ready) {
          onModelStateChangedListener.onReady();
        } else {
          onModelStateChangedListener.onNotReady();
        }
      }
    }
  }

  /**
   * Copies only the fields that equals compares, plus id, with no origin, not mutated, not ready
   * and not new, so the snapshot never snapshots itself; alias, keyApiName, attribute name and
   * type and attributeData are left at their defaults.
   */
  private CapturePointModel cloneLocal() {
    return new CapturePointModel(null, false, false, false,
        attribute, dataAdapterAttributeId, capturePhase, path,
        domainType, captureDelay, elementType, enabled,
        captureType, propositionId, elementName, interactionId,
        name, typeName, id);
  }

  /**
   * Returns true when either required field is empty, so checkReady negates it to get the "fields
   * are filled" condition.
   */
  private boolean validateUserDefinedFields() {
    return Validator.isStringEmpty(name) || Validator.isStringEmpty(dataAdapterAttributeId);
  }

  /**
   * Marks the model as new, so the tracked setters never take a snapshot and readiness depends
   * only on the two required fields.
   */
  public CapturePointModel(String interactionId) {
    this.interactionId = interactionId;
    this.isNew = true;
  }

  public CapturePointModel(String attribute, String dataAdapterAttributeId, String capturePhase,
                           String path, String domainType, int captureDelay, String elementType,
                           boolean enabled, String captureType, String propositionId, String elementName,
                           String interactionId, String name, String typeName, String id) {
    this.attribute = attribute;
    this.dataAdapterAttributeId = dataAdapterAttributeId;
    this.capturePhase = capturePhase;
    this.path = path;
    this.domainType = domainType;
    this.captureDelay = captureDelay;
    this.elementType = elementType;
    this.enabled = enabled;
    this.captureType = captureType;
    this.propositionId = propositionId;
    this.elementName = elementName;
    this.interactionId = interactionId;
    this.name = name;
    this.typeName = typeName;
    this.id = id;
  }

  /**
   * Used only by cloneLocal to build a snapshot with explicit tracking flags.
   */
  private CapturePointModel(CapturePointModel origin, boolean mutated, boolean isReady, boolean isNew,
                            String attribute, String dataAdapterAttributeId, String capturePhase,
                            String path, String domainType, int captureDelay, String elementType,
                            boolean enabled, String captureType, String propositionId, String elementName,
                            String interactionId, String name, String typeName, String id) {
    this.origin = origin;
    this.mutated = mutated;
    this.isReady = isReady;
    this.isNew = isNew;
    this.attribute = attribute;
    this.dataAdapterAttributeId = dataAdapterAttributeId;
    this.capturePhase = capturePhase;
    this.path = path;
    this.domainType = domainType;
    this.captureDelay = captureDelay;
    this.elementType = elementType;
    this.enabled = enabled;
    this.captureType = captureType;
    this.propositionId = propositionId;
    this.elementName = elementName;
    this.interactionId = interactionId;
    this.name = name;
    this.typeName = typeName;
    this.id = id;
  }

  /**
   * Compares the user-visible capture settings but not id, alias, keyApiName, attribute name or
   * type, or the delete flag, so two models with different ids but the same settings are equal;
   * checkReady relies on this to decide whether an edit undid itself.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CapturePointModel)) return false;

    CapturePointModel that = (CapturePointModel) o;

    if (enabled != that.enabled) return false;
    if (captureDelay != that.captureDelay) return false;
    if (attribute != null ? !attribute.equals(that.attribute) : that.attribute != null)
      return false;
    if (capturePhase != null ? !capturePhase.equals(that.capturePhase) : that.capturePhase != null)
      return false;
    if (dataAdapterAttributeId != null ? !dataAdapterAttributeId.equals(that.dataAdapterAttributeId) : that.dataAdapterAttributeId != null)
      return false;
    if (name != null ? !name.equals(that.name) : that.name != null)
      return false;
    if (path != null ? !path.equals(that.path) : that.path != null)
      return false;
    if (domainType != null ? !domainType.equals(that.domainType) : that.domainType != null)
      return false;
    if (elementType != null ? !elementType.equals(that.elementType) : that.elementType != null)
      return false;
    if (captureType != null ? !captureType.equals(that.captureType) : that.captureType != null)
      return false;
    if (elementName != null ? !elementName.equals(that.elementName) : that.elementName != null)
      return false;
    if (typeName != null ? !typeName.equals(that.typeName) : that.typeName != null)
      return false;
    if (interactionId != null ? !interactionId.equals(that.interactionId) : that.interactionId != null)
      return false;
    return propositionId != null ? propositionId.equals(that.propositionId) : that.propositionId == null;
  }

  public void setOnModelStateChangedListener(TrackingPointModel.OnModelStateChangedListener onModelStateChangedListener) {
    this.onModelStateChangedListener = onModelStateChangedListener;
  }

  /**
   * Combines fields that equals also compares, so equal models produce equal hashes.
   */
  @Override
  public int hashCode() {
    int result = name != null ? name.hashCode() : 0;
    result = 31 * result + (path != null ? path.hashCode() : 0);
    result = 31 * result + (interactionId != null ? interactionId.hashCode() : 0);
    result = 31 * result + (propositionId != null ? propositionId.hashCode() : 0);
    result = 31 * result + (attribute != null ? attribute.hashCode() : 0);
    result = 31 * result + captureDelay;
    result = 31 * result + (dataAdapterAttributeId != null ? dataAdapterAttributeId.hashCode() : 0);
    result = 31 * result + (domainType != null ? domainType.hashCode() : 0);
    result = 31 * result + (capturePhase != null ? capturePhase.hashCode() : 0);
    result = 31 * result + (elementName != null ? elementName.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (typeName != null ? typeName.hashCode() : 0);
    result = 31 * result + (enabled ? 1 : 0);
    return result;
  }

  public void setName(String name) {
    // The snapshot is taken before the equality check, so even a call that changes nothing fixes
    // origin to the current values.
    if (origin == null && !isNew) origin = cloneLocal();
    if (this.name.equals(name)) return;
    this.name = name;
    checkReady();
  }

  /**
   * Has no early return for an unchanged value, so readiness is always recomputed here.
   */
  public void setIsEnableCapturePoint(boolean checked) {
    if (origin == null && !isNew) origin = cloneLocal();
    enabled = checked;
    checkReady();
  }

  public void setDataAdapterAttributeId(String dataAdapterAttributeId) {
    // The equality check calls equals on the stored id, so the stored id must not be null at this
    // point.
    if (origin == null && !isNew) origin = cloneLocal();
    if (this.dataAdapterAttributeId.equals(dataAdapterAttributeId)) return;
    this.dataAdapterAttributeId = dataAdapterAttributeId;
    checkReady();
  }

  /**
   * Falls back to the attribute name when no alias was set, for example when setAttributeData
   * received an empty alias.
   */
  public String getAlias() {
    return TextUtils.isEmpty(alias) ? getAttributeName() : alias;
  }

  public String getAttribute() {
    return attribute;
  }

  public AttributeData getAttributeData() {
    return attributeData;
  }

  public String getAttributeName() {
    return attributeName;
  }

  public String getAttributeType() {
    return attributeType;
  }

  public int getCaptureDelay() {
    return captureDelay;
  }

  public String getCapturePhase() {
    return capturePhase;
  }

  public String getCaptureType() {
    return captureType;
  }

  public String getCustomerMetaDataId() {
    return customerMetaDataId;
  }

  public String getDataAdapterAttributeId() {
    return dataAdapterAttributeId;
  }

  /**
   * Returns the same constant whatever domainType the model was built with; the stored field only
   * feeds equals and hashCode.
   */
  public String getDomainType() {
    return "CUSTOMER_DATA";
  }

  public String getElementName() {
    return elementName;
  }

  public String getElementType() {
    return elementType;
  }

  public String getId() {
    return id;
  }

  public String getInteractionId() {
    return interactionId;
  }

  public String getName() {
    return name;
  }

  public String getPath() {
    return path;
  }

  public String getPropositionId() {
    return propositionId;
  }

  public String getTypeName() {
    return typeName;
  }

  /**
   * True once a non-empty key API name has been stored, either directly or from setAttributeData.
   */
  public boolean isDataAttributeKey() {
    return !TextUtils.isEmpty(keyApiName);
  }

  public boolean isDelete() {
    return isDelete;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean isMutated() {
    return mutated;
  }

  public boolean isNew() {
    return isNew;
  }

  public boolean isReady() {
    return isReady;
  }

  public boolean isValid() {
    return isValid;
  }

  /**
   * Trims the name in place without calling checkReady, so readiness and the listener are not
   * updated by this call.
   */
  public void prepareForSend() {
    if (name != null) name = name.trim();
  }

  /**
   * A null argument leaves the model untouched. Key API name and alias are replaced only by
   * non-empty values, so earlier ones survive, while attribute name and type are always
   * overwritten. On a loaded model with no origin, the call to setDataAdapterAttributeId snapshots
   * the model before the id changes and then recomputes readiness.
   */
  public void setAttributeData(AttributeData attributeData) {
    if (attributeData == null) return;
    this.attributeData = attributeData;
    if (!TextUtils.isEmpty(attributeData.getKeyApiName())) {
      keyApiName = attributeData.getKeyApiName();
    }
    if (!TextUtils.isEmpty(attributeData.getAlias())) {
      alias = attributeData.getAlias();
    }
    setDataAdapterAttributeId(attributeData.getId());
    attributeName = attributeData.getName();
    attributeType = attributeData.getDataType();
  }

  public void setAttributeName(String attributeName) {
    this.attributeName = attributeName;
  }

  public void setAttributeType(String attributeType) {
    this.attributeType = attributeType;
  }

  public void setCustomerMetaDataId(String customerMetaDataId) {
    this.customerMetaDataId = customerMetaDataId;
  }

  public void setDelete(boolean delete) {
    isDelete = delete;
  }

  public void setElementType(String elementType) {
    this.elementType = elementType;
  }

  public void setKeyApiName(String keyApiName) {
    this.keyApiName = keyApiName;
  }

  public void setPath(String path) {
    this.path = path;
  }
}
