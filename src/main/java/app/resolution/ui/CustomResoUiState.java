/*
 * Value holder for ten fields: five nullable boxed values (state, opacity, primaryValue, dpiValue,
 * secondaryValue) and five booleans. equals compares all ten, with null-safe checks for the boxed
 * ones. hashCode folds the same ten in declaration order, so equal states hash alike. toString
 * shows none of the values.
 */
package app.resolution.ui;

import app.settings.Hashing;
import kotlin.jvm.internal.Intrinsics;

public final class CustomResoUiState {
	public final Boolean state;
	public final Integer opacity;
	public final boolean active;
	public final boolean ready;
	public final Integer primaryValue;
	public final boolean head;
	public final Integer dpiValue;
	public final Integer secondaryValue;
	public final boolean opacity2;
	public final boolean x;

	/**
	 * Stores every argument as given; any boxed argument may be null.
	 */
	public CustomResoUiState(Boolean state, Integer opacity, boolean active, boolean ready, Integer primaryValue, boolean head, Integer dpiValue, Integer secondaryValue, boolean opacity2, boolean x) {
		this.state = state;
		this.opacity = opacity;
		this.active = active;
		this.ready = ready;
		this.primaryValue = primaryValue;
		this.head = head;
		this.dpiValue = dpiValue;
		this.secondaryValue = secondaryValue;
		this.opacity2 = opacity2;
		this.x = x;
	}

	public final boolean equals(Object accent) {
		if (this == accent) return true;
		if (!(accent instanceof CustomResoUiState)) return false;
		// Each check returns at the first mismatch. Boxed fields are compared with
		// Intrinsics.areEqual, so two nulls count as equal.
		if (!Intrinsics.areEqual(this.state, ((CustomResoUiState) accent).state)) return false;
		if (!Intrinsics.areEqual(this.opacity, ((CustomResoUiState) accent).opacity)) return false;
		if (this.active != ((CustomResoUiState) accent).active) return false;
		if (this.ready != ((CustomResoUiState) accent).ready) return false;
		if (!Intrinsics.areEqual(this.primaryValue, ((CustomResoUiState) accent).primaryValue)) return false;
		if (this.head != ((CustomResoUiState) accent).head) return false;
		if (!Intrinsics.areEqual(this.dpiValue, ((CustomResoUiState) accent).dpiValue)) return false;
		if (!Intrinsics.areEqual(this.secondaryValue, ((CustomResoUiState) accent).secondaryValue)) return false;
		if (this.opacity2 != ((CustomResoUiState) accent).opacity2) return false;
		return this.x == ((CustomResoUiState) accent).x;
	}

	public final int hashCode() {
		Boolean state = this.state;
		// Each nullable field adds 0 when null, and the running total is multiplied by 31 before
		// the next field. x is added last with no further multiply.
		int hash = (state == null ? 0 : state.hashCode()) * 31;
		Integer opacity = this.opacity;
		int hash1 = Hashing.hashBoolean(Hashing.hashBoolean((hash + (opacity == null ? 0 : opacity.hashCode())) * 31, 31, this.active), 31, this.ready);
		Integer primaryValue = this.primaryValue;
		int hash2 = Hashing.hashBoolean((hash1 + (primaryValue == null ? 0 : primaryValue.hashCode())) * 31, 31, this.head);
		Integer dpiValue = this.dpiValue;
		int hash3 = (hash2 + (dpiValue == null ? 0 : dpiValue.hashCode())) * 31;
		Integer secondaryValue = this.secondaryValue;
		int hash4 = Hashing.hashBoolean((hash3 + (secondaryValue != null ? secondaryValue.hashCode() : 0)) * 31, 31, this.opacity2);
		return Boolean.hashCode(this.x) + hash4;
	}

	public final String toString() {
		// Returns the same fixed text for every instance, so logs cannot tell two states apart.
		return "CustomResoUiState(\u2588\u2588)";
	}
}
