/*
 * Parsed reply for one elevator's details: a result code and reason, with data nesting a single
 * ElevatorDetailBean. Every detail field is a string, including times, load and speed, so nothing
 * is converted or checked when the response is read. Walk getData().getElevatorDetail() with null
 * checks, because either level is null when the response omits it.
 */
package assistant.bean.response;

public class LiftInfoBean {
    private String resultCode;
    private String reason;
    private DataBean data;

    public String getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ElevatorDetailBean elevatorDetail;

        public ElevatorDetailBean getElevatorDetail() {
            return elevatorDetail;
        }

        public static class ElevatorDetailBean {
            /**
             * Snake_case and camelCase names are mixed, and under reflective deserialization each
             * field is filled from the key with its exact name. Renaming one of them silently
             * leaves it null.
             */
            private String elevator_name;
            private String elevatorRegisterCode;
            private String housingName;
            private String buildingType;
            private String address;
            private String brand;
            private String modal;
            /**
             * Both times are unparsed strings in whatever format the server sends.
             */
            private String install_time;
            private String start_run_time;
            private String elevatorType;
            /**
             * The rated values come as text, not numbers; parse them before any arithmetic and
             * expect null when absent.
             */
            private String reted_load;
            private String reted_speed;
            /**
             * A string as received; its content is not interpreted here.
             */
            private String offsets;

            public String getElevator_name() {
                return elevator_name;
            }

            public String getElevatorRegisterCode() {
                return elevatorRegisterCode;
            }

            public String getHousingName() {
                return housingName;
            }

            public String getBuildingType() {
                return buildingType;
            }

            public String getAddress() {
                return address;
            }

            public String getBrand() {
                return brand;
            }

            public String getModal() {
                return modal;
            }

            public String getInstall_time() {
                return install_time;
            }

            public String getStart_run_time() {
                return start_run_time;
            }

            public String getElevatorType() {
                return elevatorType;
            }

            public String getReted_load() {
                return reted_load;
            }

            public String getReted_speed() {
                return reted_speed;
            }

            public String getOffsets() {
                return offsets;
            }
        }
    }
}
