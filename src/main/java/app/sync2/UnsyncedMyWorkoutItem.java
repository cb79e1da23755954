/*
 * Immutable value record of one workout detail row with its local id, pos, tip, secondTask, del
 * and outgoing ids; equals, hashCode and toString all cover the seven fields in declaration order.
 */
package app.sync2;

/** Local workout detail row selected for upload. */
public final class UnsyncedMyWorkoutItem {
	public final long id;
	public final int pos;
	public final int tip;
	public final int secondTask;
	public final int del;
	public final long idOut;
	public final long workoutIdOut;

	/**
	 * Fields are stored as given, and pos is not checked, so duplicate or negative positions are
	 * kept as is.
	 */
	public UnsyncedMyWorkoutItem(
		long id,
		int pos,
		int tip,
		int secondTask,
		int del,
		long idOut,
		long workoutIdOut
	) {
		this.id = id;
		this.pos = pos;
		this.tip = tip;
		this.secondTask = secondTask;
		this.del = del;
		this.idOut = idOut;
		this.workoutIdOut = workoutIdOut;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof UnsyncedMyWorkoutItem)) {
			return false;
		}
		UnsyncedMyWorkoutItem other = (UnsyncedMyWorkoutItem) o;
		// Every field takes part, so two rows that differ only in pos, tip or secondTask are
		// unequal; no field is ignored.
		if (id != other.id) {
			return false;
		}
		if (pos != other.pos) {
			return false;
		}
		if (tip != other.tip) {
			return false;
		}
		if (secondTask != other.secondTask) {
			return false;
		}
		if (del != other.del) {
			return false;
		}
		if (idOut != other.idOut) {
			return false;
		}
		return workoutIdOut == other.workoutIdOut;
	}

	@Override
	public final int hashCode() {
		int result = Long.hashCode(id) * 31;
		result = s1.r_2.d(pos, result, 31);
		result = s1.r_2.d(tip, result, 31);
		result = s1.r_2.d(secondTask, result, 31);
		result = s1.r_2.e(s1.r_2.d(del, result, 31), 31, idOut);
		// workoutIdOut is added last without a multiply, ending the 31-factor chain started from
		// id.
		return Long.hashCode(workoutIdOut) + result;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("UnsyncedMyWorkoutItem(id=");
		builder.append(id);
		builder.append(", pos=");
		builder.append(pos);
		s1.r_2.x(builder, ", tip=", tip, ", secondTask=", secondTask);
		return builder.append(", del=").append(del).append(", idOut=").append(idOut).append(", workoutIdOut=")
				.append(workoutIdOut).append(")").toString();
	}
}
