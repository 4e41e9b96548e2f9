/*
 * Value object pairing a work spec id with an alarm id. Two instances are equal when both fields
 * match, and the hash combines both fields.
 */
package androidx.work.impl.model;

public class AlarmInfo {
    public final String workSpecId;
    public final int alarmId;

    public AlarmInfo(String workSpecId, int alarmId) {
        this.workSpecId = workSpecId;
        this.alarmId = alarmId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlarmInfo alarmInfo = (AlarmInfo) o;
        // workSpecId must be non-null, since it is dereferenced here and in hashCode.
        return (alarmId == alarmInfo.alarmId) && workSpecId.equals(alarmInfo.workSpecId);
    }

    @Override
    public int hashCode() {
        int result = workSpecId.hashCode();
        // For example, a workSpecId hash of 10 with alarmId 3 gives 31*10+3 = 313.
        result = 31 * result + alarmId;
        return result;
    }
}
