package com.welreria.vehicle.digitalkey.model.dto.request;

/**
 * 个性化设置（单门解锁、迎宾语、滑动解锁、自动落锁、自动解锁）
 */
public class SetPersonalizationRequest extends BaseDKRequest<Object> {

    public SetPersonalizationRequest(Object params) {
        super(params);
    }

    public static class SetPersonalizationDTO {
        public final String vin;
        public final boolean singleLock;
        public final boolean welcomeWord;
        public final boolean sliceUnlock;

        public SetPersonalizationDTO(String vin, boolean singleLock, boolean welcomeWord, boolean sliceUnlock) {
            this.vin = vin;
            this.singleLock = singleLock;
            this.welcomeWord = welcomeWord;
            this.sliceUnlock = sliceUnlock;
        }
    }

    public static class SetAutoLockPersonalizationDTO {
        public final String vin;
        public final boolean autoLock;

        public SetAutoLockPersonalizationDTO(String vin, boolean autoLock) {
            this.vin = vin;
            this.autoLock = autoLock;
        }
    }

    public static class SetAutoUnLockPersonalizationDTO {
        public final String vin;
        public final boolean autoUnlock;

        public SetAutoUnLockPersonalizationDTO(String vin, boolean autoUnlock) {
            this.vin = vin;
            this.autoUnlock = autoUnlock;
        }
    }

    public static class SetWelcomePersonalizationDTO {
        public final String vin;
        public final boolean welcome;

        public SetWelcomePersonalizationDTO(String vin, boolean welcome) {
            this.vin = vin;
            this.welcome = welcome;
        }
    }
}
