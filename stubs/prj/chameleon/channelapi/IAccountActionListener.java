// Stand-in for the channel framework: the host's listener for account changes.
package prj.chameleon.channelapi;

public interface IAccountActionListener {
    void onAccountLogout();
}
