/*
 * Immutable value record of one route point, holding local ids, the measured position and motion
 * values, and the outgoing id, version and parent statistic id. equals compares all fifteen
 * fields, hashCode mixes the same fields in declaration order with factor 31, and toString labels
 * each one in that order. Nothing is validated or computed on construction.
 */
package app.sync2;

/** Local route row selected for upload. */
public final class UnsyncedGps {
	public final long id;
	public final long idStatistic;
	public final long date;
	public final double latitude;
	public final double longitude;
	public final double speed;
	public final double altitude;
	public final double accuracy;
	public final int tipBegin;
	public final int steps;
	public final double distanceM;
	public final int del;
	public final long idOut;
	public final long versionOut;
	public final long statIdOut;

	/**
	 * Stores each argument as given with no checks, so NaN or out-of-range coordinates and
	 * negative steps or distances are kept and take part in equals and hashCode.
	 */
	public UnsyncedGps(
		long id,
		long idStatistic,
		long date,
		double latitude,
		double longitude,
		double speed,
		double altitude,
		double accuracy,
		int tipBegin,
		int steps,
		double distanceM,
		int del,
		long idOut,
		long versionOut,
		long statIdOut
	) {
		this.id = id;
		this.idStatistic = idStatistic;
		this.date = date;
		this.latitude = latitude;
		this.longitude = longitude;
		this.speed = speed;
		this.altitude = altitude;
		this.accuracy = accuracy;
		this.tipBegin = tipBegin;
		this.steps = steps;
		this.distanceM = distanceM;
		this.del = del;
		this.idOut = idOut;
		this.versionOut = versionOut;
		this.statIdOut = statIdOut;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof UnsyncedGps)) {
			return false;
		}
		UnsyncedGps other = (UnsyncedGps) o;
		// Checks run in declaration order and stop at the first mismatch, so a different id
		// returns false before any coordinate is compared.
		if (id != other.id) {
			return false;
		}
		if (idStatistic != other.idStatistic) {
			return false;
		}
		if (date != other.date) {
			return false;
		}
		// Double.compare is used instead of ==, so two NaN latitudes count as equal while 0.0 and
		// -0.0 differ; the same holds for every double field below.
		if (Double.compare(latitude, other.latitude) != 0) {
			return false;
		}
		if (Double.compare(longitude, other.longitude) != 0) {
			return false;
		}
		if (Double.compare(speed, other.speed) != 0) {
			return false;
		}
		if (Double.compare(altitude, other.altitude) != 0) {
			return false;
		}
		if (Double.compare(accuracy, other.accuracy) != 0) {
			return false;
		}
		if (tipBegin != other.tipBegin) {
			return false;
		}
		if (steps != other.steps) {
			return false;
		}
		if (Double.compare(distanceM, other.distanceM) != 0) {
			return false;
		}
		if (del != other.del) {
			return false;
		}
		if (idOut != other.idOut) {
			return false;
		}
		if (versionOut != other.versionOut) {
			return false;
		}
		return statIdOut == other.statIdOut;
	}

	@Override
	public final int hashCode() {
		// Starts from Long.hashCode(id)*31 and mixes in idStatistic and then date, with 31 as the
		// factor at each step.
		int result = s1.r_2.e(s1.r_2.e(Long.hashCode(id) * 31, 31, idStatistic), 31, date);
		result = j6.a_2.i(latitude, result, 31);
		result = j6.a_2.i(longitude, result, 31);
		result = j6.a_2.i(speed, result, 31);
		result = j6.a_2.i(altitude, result, 31);
		result = j6.a_2.i(accuracy, result, 31);
		result = s1.r_2.d(tipBegin, result, 31);
		result = s1.r_2.d(steps, result, 31);
		result = j6.a_2.i(distanceM, result, 31);
		result = s1.r_2.e(s1.r_2.e(s1.r_2.d(del, result, 31), 31, idOut), 31, versionOut);
		// The last field, statIdOut, is added without a further multiply, the same pattern RowRef
		// and UploadAck end with.
		return Long.hashCode(statIdOut) + result;
	}

	@Override
	public final String toString() {
		StringBuilder builder = s1.r_2.s("UnsyncedGps(id=", id, ", idStatistic=");
		builder.append(idStatistic);
		j6.a_2.x(builder, ", date=", date, ", latitude=");
		builder.append(latitude);
		builder.append(", longitude=");
		builder.append(longitude);
		builder.append(", speed=");
		builder.append(speed);
		builder.append(", altitude=");
		builder.append(altitude);
		builder.append(", accuracy=");
		builder.append(accuracy);
		builder.append(", tipBegin=");
		builder.append(tipBegin);
		builder.append(", steps=");
		builder.append(steps);
		builder.append(", distanceM=");
		builder.append(distanceM);
		builder.append(", del=");
		builder.append(del);
		j6.a_2.x(builder, ", idOut=", idOut, ", versionOut=");
		return builder.append(versionOut).append(", statIdOut=").append(statIdOut).append(")").toString();
	}
}
