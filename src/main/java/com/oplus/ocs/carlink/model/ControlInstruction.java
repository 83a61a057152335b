/*
 * Describes one instruction for a car: a fixed car id, an instruction name, an optional data
 * string, an integer status and a version. Range holds a lower and upper bound with a step.
 * InstructionData groups values, options and a range. equals and hashCode use the same five
 * fields, so equal objects hash alike.
 */
package com.oplus.ocs.carlink.model;

import java.util.List;
import java.util.Objects;

public final class ControlInstruction {
    /**
     * Several constants share values: CLOSE and OFF are 0, OPEN and ON are 1, OPENING and STARTING
     * are 2, CLOSING and ENDING are 3. A status of 2 alone cannot say whether it means opening or
     * starting; the instruction name decides that.
     */
    public static final int CLOSE = 0;
    public static final int CLOSING = 3;
    public static final int ENDING = 3;
    public static final int OFF = 0;
    public static final int ON = 1;
    public static final int OPEN = 1;
    public static final int OPENING = 2;
    public static final int STARTING = 2;
    public static final int UNKNOWN = -1;

    private final String carId;
    private String data;
    private String instruction;
    /**
     * Defaults to 0 when a constructor without status is used. That reads as CLOSE or OFF, not
     * UNKNOWN (-1).
     */
    private int status;
    /**
     * Starts at 0 and changes only through setVersion.
     */
    private long version;

    /**
     * Stores its bounds and step as given. There is no check that lower is at most upper or that
     * step is positive.
     */
    public static class Range {
        private final long lower;
        private final int step;
        private final long upper;

        public Range(long lower, long upper, int step) {
            this.lower = lower;
            this.upper = upper;
            this.step = step;
        }

        public long getLower() {
            return lower;
        }

        public int getStep() {
            return step;
        }

        public long getUpper() {
            return upper;
        }

        @Override
        public String toString() {
            return "Range{" +
                    "lower=" + lower +
                    ", upper=" + upper +
                    ", step=" + step +
                    '}';
        }
    }

    /**
     * Fields not passed to a constructor stay null. For example, new InstructionData(values)
     * leaves options and range null.
     */
    public static class InstructionData {
        private List<String> options;
        private Range range;
        private List<String> values;

        public InstructionData(List<String> values) {
            this.values = values;
        }

        public InstructionData(List<String> values, List<String> options) {
            this.values = values;
            this.options = options;
        }

        public InstructionData(List<String> values, List<String> options, Range range) {
            this.values = values;
            this.options = options;
            this.range = range;
        }

        public List<String> getOptions() {
            return options;
        }

        public Range getRange() {
            return range;
        }

        public List<String> getValues() {
            return values;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }

        public void setRange(Range range) {
            this.range = range;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }

        @Override
        public String toString() {
            return "InstructionData{" +
                    "values=" + values +
                    ", options=" + options +
                    ", range=" + range +
                    '}';
        }
    }

    public ControlInstruction(String carId, String instruction) {
        this.carId = carId;
        this.instruction = instruction;
    }

    public ControlInstruction(String carId, String instruction, int status) {
        this.carId = carId;
        this.instruction = instruction;
        this.status = status;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so this getClass comparison accepts exactly the same objects an
        // instanceof test would.
        if (o == null || (getClass() != o.getClass())) {
            return false;
        }
        ControlInstruction controlInstruction = (ControlInstruction) o;
        // Two instructions for the same car and name still differ if their version or status
        // differs, for example version 1 against version 2.
        return version == controlInstruction.version && status == controlInstruction.status && Objects.equals(carId, controlInstruction.carId) && Objects.equals(instruction, controlInstruction.instruction) && Objects.equals(data, controlInstruction.data);
    }

    public ControlInstruction(String carId, String instruction, String data) {
        this.carId = carId;
        this.instruction = instruction;
        this.data = data;
    }

    public final String getCarId() {
        return carId;
    }

    public final String getData() {
        return data;
    }

    public final String getInstruction() {
        return instruction;
    }

    public final int getStatus() {
        return status;
    }

    public final long getVersion() {
        return version;
    }

    @Override
    public final int hashCode() {
        // Because every hashed field is mutable, changing one after the object is placed in a
        // hash-based collection leaves it filed under its old hash.
        return Objects.hash(carId, instruction, data, Long.valueOf(version), status);
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setVersion(long version) {
        this.version = version;
    }

    @Override
    public final String toString() {
        return "ControlInstruction{carId='" + carId + "', instruction='" + instruction + "', data='" + data + "', version=" + version + ", status=" + status + '}';
    }
}
