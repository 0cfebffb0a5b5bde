package session;

/** Operations every session servant has beside the MOSSP ones; destroy comes with ServiceBase. */
public interface CallbackServantBase
{
}
