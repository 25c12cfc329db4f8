package android.egar;

interface ICarService {
    IMcuProxy getMcuProxy();
    IAudioPolicy getAudioPolicy();
    IKeyPolicy getKeyPolicy();
    IPowerPolicy getPowerPolicy();
    IBlockPolicy getBlockPolicy();
    IActivityPolicy getActivityPolicy();
    IMicPolicy getMicPolicy();
    ICameraPolicy getCameraPolicy();
    IAlarmPolicy getAlarmPolicy();
    IEventProxy getEventProxy();
    IMobilePolicy getMobilePolicy();
    ICanbusProxy getCanbusProxy();
}
