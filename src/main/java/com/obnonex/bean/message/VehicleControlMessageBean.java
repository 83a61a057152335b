/*
 * Carries the result of a vehicle control command as a message: the command's id, type and status,
 * a failure type, and a seat-heating flag for each side. It extends MessageBaseBean and is filled
 * through setters after the empty constructor.
 */
package com.obnonex.bean.message;

public class VehicleControlMessageBean extends MessageBaseBean{

    /**
     * vin has a getter but no setter in this class, and the constructor does not assign it, so it
     * stays null unless something outside these methods sets it.
     */
    private String vin;
    private String command_status;
    private int command_id;
    private String command_type;
    /**
     * As an int this defaults to 0 until set, so 0 cannot be told apart from a value that was
     * never received.
     */
    private int failure_type;
    private boolean right_seat_heat;
    private boolean left_seat_heat;

    /**
     * Leaves the strings null, command_id and failure_type at 0, and both seat-heat flags false
     * until the setters run.
     */
    public VehicleControlMessageBean() {
    }

    public String getCommand_status() {
        return command_status;
    }

    public void setCommand_status(String command_status) {
        this.command_status = command_status;
    }

    public int getCommand_id() {
        return command_id;
    }

    public void setCommand_id(int command_id) {
        this.command_id = command_id;
    }

    public String getCommand_type() {
        return command_type;
    }

    public void setCommand_type(String command_type) {
        this.command_type = command_type;
    }

    public int getFailure_type() {
        return failure_type;
    }

    public void setFailure_type(int failure_type) {
        this.failure_type = failure_type;
    }

    public boolean isRight_seat_heat() {
        return right_seat_heat;
    }

    public void setRight_seat_heat(boolean right_seat_heat) {
        this.right_seat_heat = right_seat_heat;
    }

    public boolean isLeft_seat_heat() {
        return left_seat_heat;
    }

    public void setLeft_seat_heat(boolean left_seat_heat) {
        this.left_seat_heat = left_seat_heat;
    }

    /**
     * Prints every field except vin, so a logged message does not show which vehicle it belongs
     * to.
     */
    @Override
    public String toString() {
        return "VehicleControlMessageBean{" +
                "command_status='" + command_status + '\'' +
                ", command_id=" + command_id +
                ", command_type='" + command_type + '\'' +
                ", failure_type=" + failure_type +
                ", right_seat_heat=" + right_seat_heat +
                ", left_seat_heat=" + left_seat_heat +
                '}';
    }

    public String getVin() {
        return vin;
    }
}
