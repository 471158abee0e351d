// Stand-in for AndEngine's IEntity: what the modifiers change.
package org.andengine.entity;

public interface IEntity {
	void setY(float pY);

	void setScale(float pScale);

	void setRotation(float pRotation);
}
