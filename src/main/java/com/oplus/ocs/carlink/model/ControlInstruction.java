package com.oplus.ocs.carlink.model;

import java.util.List;
import java.util.Objects;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SDKManagerGuard;

/**
 * Status constants share values across families: CLOSE and OFF are 0, OPEN and ON are 1, OPENING
 * and STARTING are 2, CLOSING and ENDING are 3. The status int alone cannot tell which family is
 * meant, so read it together with instruction.
 */
public final class ControlInstruction {
    public static final int CLOSE = 0;
    public static final int CLOSING = 3;
    public static final int ENDING = 3;
    public static final int OFF = 0;
    public static final int ON = 1;
    public static final int OPEN = 1;
    public static final int OPENING = 2;
    public static final int STARTING = 2;
    /**
     * The only negative state, outside the 0 to 3 range used by the other constants.
     */
    public static final int UNKNOWN = -1;

    private final String carId;
    private String data;
    private String instruction;
    /**
     * Constructors that take no status leave this at 0, which compares equal to CLOSE and OFF
     * rather than UNKNOWN.
     */
    private int status;
    /**
     * Starts at 0 and only changes through setVersion. It takes part in equals and hashCode.
     */
    private long version;

    /**
     * Numeric bounds with a step size. The constructor stores the three values as given, without
     * checking that lower is at most upper or that step is positive.
     */
    public static class Range {
        private final long lower;
        private final int step;
        private final long upper;

        public Range(long lower, long upper, int step) {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
            this.lower = lower;
            this.upper = upper;
            this.step = step;
        }

        public long getLower() {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return lower;
        }

        public int getStep() {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return step;
        }

        public long getUpper() {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return upper;
        }

        @Override
        public String toString() {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return "Range{" +
                    "lower=" + lower +
                    ", upper=" + upper +
                    ", step=" + step +
                    '}';
        }
    }

    /**
     * Payload of values, options and an optional range. Lists are kept as the same references the
     * caller passed. Fields a constructor does not take stay null: the one-argument form leaves
     * options and range null, and the two-argument form leaves range null.
     */
    public static class InstructionData {
        private List<String> options;
        private Range range;
        private List<String> values;

        public InstructionData(List<String> values) {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
            this.values = values;
        }

        public InstructionData(List<String> values, List<String> options) {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
            this.values = values;
            this.options = options;
        }

        public InstructionData(List<String> values, List<String> options, Range range) {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
            this.values = values;
            this.options = options;
            this.range = range;
        }

        public List<String> getOptions() {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return options;
        }

        public Range getRange() {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return range;
        }

        public List<String> getValues() {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return values;
        }

        public void setOptions(List<String> options) {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
            this.options = options;
        }

        public void setRange(Range range) {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
            this.range = range;
        }

        public void setValues(List<String> values) {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
            this.values = values;
        }

        @Override
        public String toString() {
            if (this == null) {
                SDKManagerGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return "InstructionData{" +
                    "values=" + values +
                    ", options=" + options +
                    ", range=" + range +
                    '}';
        }
    }

    public ControlInstruction(String carId, String instruction) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.carId = carId;
        this.instruction = instruction;
    }

    public ControlInstruction(String carId, String instruction, int status) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.carId = carId;
        this.instruction = instruction;
        this.status = status;
    }

    /**
     * Compares all five fields, including the mutable data, instruction, status and version.
     * Changing any of them while the object is a HashMap key or HashSet member breaks lookups,
     * because hashCode reads the same fields.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (this == o) {
            return true;
        }
        // An exact class match is required. Since the class is final, this behaves the same as an
        // instanceof check.
        if (o == null || (getClass() != o.getClass())) {
            return false;
        }
        ControlInstruction controlInstruction = (ControlInstruction) o;
        return version == controlInstruction.version && status == controlInstruction.status && Objects.equals(carId, controlInstruction.carId) && Objects.equals(instruction, controlInstruction.instruction) && Objects.equals(data, controlInstruction.data);
    }

    public ControlInstruction(String carId, String instruction, String data) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.carId = carId;
        this.instruction = instruction;
        this.data = data;
    }

    public final String getCarId() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return carId;
    }

    public final String getData() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return data;
    }

    public final String getInstruction() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return instruction;
    }

    public final int getStatus() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return status;
    }

    public final long getVersion() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return version;
    }

    @Override
    public final int hashCode() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Uses the same fields as equals, so equal instances always produce equal hashes. version
        // is boxed before hashing, and status is boxed by the varargs call.
        return Objects.hash(carId, instruction, data, Long.valueOf(version), status);
    }

    public final void setData(String data) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.data = data;
    }

    public final void setInstruction(String instruction) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.instruction = instruction;
    }

    public final void setStatus(int status) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.status = status;
    }

    public final void setVersion(long version) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.version = version;
    }

    @Override
    public final String toString() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "ControlInstruction{carId='" + carId + "', instruction='" + instruction + "', data='" + data + "', version=" + version + ", status=" + status + '}';
    }
}
