/*
 * Immutable triple pairing a local row id with an outgoing id and version. equals and hashCode use
 * all three fields, so two acks for the same row with different versions stay distinct.
 */
package app.sync2;

/** Outgoing id and version acknowledged for a local row. */
public final class UploadAck {
	public final long localId;
	public final long idOut;
	public final long versionOut;

	public UploadAck(
		long localId,
		long idOut,
		long versionOut
	) {
		this.localId = localId;
		this.idOut = idOut;
		this.versionOut = versionOut;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof UploadAck)) {
			return false;
		}
		UploadAck other = (UploadAck) o;
		if (localId != other.localId) {
			return false;
		}
		if (idOut != other.idOut) {
			return false;
		}
		return versionOut == other.versionOut;
	}

	@Override
	public final int hashCode() {
		// Mixes in localId and then idOut with factor 31 before adding Long.hashCode(versionOut).
		int result = s1.r_2.e(Long.hashCode(localId) * 31, 31, idOut);
		return Long.hashCode(versionOut) + result;
	}

	@Override
	public final String toString() {
		return s1.r_2.s("UploadAck(localId=", localId, ", idOut=").append(idOut).append(", versionOut=")
				.append(versionOut).append(")").toString();
	}
}
