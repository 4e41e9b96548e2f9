/*
 * Assembles packet trees from a stream of open, attribute, text and close events, keeping open
 * elements on a stack whose top is the current packet. When a close empties the stack, the
 * finished outermost packet goes to the listener.
 */
package to.talk.droid.parser;

import java.util.Stack;

class PacketMaker {

  public interface IPacketMakerListener {
    void packetReceived(IPacket packet);
  }

  private final IPacketMakerListener _listener;
  private final Stack<IPacket> _stack = new Stack<>();
  private IPacket _currentPacket;
  private StringBuilder _builder;

  public PacketMaker(IPacketMakerListener listener) {
    this._listener = listener;
  }

  public void openStanza(String name) {
    if (_stack.isEmpty()) {
      makeNewPacket(name);
    } else {
      addChild(name);
    }
  }

  /**
   * A close with nothing open is ignored; dropping the builder means text arriving after a child
   * closes is lost, so <a>x<b>y</b>z</a> gives a the text "x" and b the text "y".
   */
  public void closeStanza() {
    if (!_stack.isEmpty()) {
      IPacket packet = _stack.pop();
      _builder = null;

      if (_stack.isEmpty()) {
        this._listener.packetReceived(packet);
      } else {
        _currentPacket = _stack.peek();
      }
    }
  }

  /**
   * Repeated text events for one element accumulate, each call storing the whole text so far.
   */
  public void addValue(String val) {
    if (_builder != null) {
      _builder.append(val);
      _currentPacket.setText(_builder.toString());
    }
  }

  private void makeNewPacket(String name) {
    _currentPacket = new Packet(name);
    _builder = new StringBuilder(50);

    _stack.push(_currentPacket);
  }

  private void addChild(String name) {
    Packet child = new Packet(name);
    _currentPacket.addChild(child);
    _builder = new StringBuilder(10);
    _currentPacket = child;

    _stack.push(_currentPacket);
  }

  /**
   * Applies to the current packet, so it must follow an openStanza.
   */
  public void addAttribute(String attributeName, String attributeValue) {
    _currentPacket.addAttribute(attributeName, attributeValue);
  }

  public void clear() {
    _builder = null;
    _stack.clear();
    _currentPacket = null;
  }
}
