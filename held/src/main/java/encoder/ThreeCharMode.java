package encoder;

/**
 * Encoding mode that packs carriage return, '*', '>', space, digits and
 * capital letters three characters to a group.
 *
 * @see EncodingMode
 */
final class ThreeCharMode extends EncodingMode {

  /**
   * Applies the unlatch strategy when this mode ends.
   */
  @Override
  void finish(EncodeState enc, StringBuilder buffer) {
    enc.finishSegment();

    int nextMode = enc.nextState().getPosition() - enc.getPosition();
    int bufferLength = buffer.length();
    enc.pointer -= bufferLength;

    if (enc.remaining() > 1 || nextMode > 1 || enc.remaining() != nextMode) {
      enc.writeChar('\u00fe'); // unlatch
    }

    if (enc.getStatus() < 0) {
      enc.setState(0); // reset
    }
  }

  /**
   * {@link EncodingMode#encodeChar(char, StringBuilder)}.
   */
  @Override
  int encodeChar(char c, StringBuilder sb) {
    switch (c) {
      case '\r': {
        sb.append('\0');
      }
      break;
      case '*': {
        sb.append('\u0001');
      }
      break;
      case '>': {
        sb.append('\u0002');
      }
      break;
      case ' ': {
        sb.append('\u0003');
      }
      break;
      default:
        if (c >= '0' && c <= '9') {
          sb.append((char)(c - 48 + 4));
        } else if (c >= 'A' && c <= 'Z') {
          sb.append((char)(c - 65 + 14));
        } else {
          CodeTable.reject(c);
        }
    }
    return 1;
  }

  /**
   * {@link EncodingMode#encode(EncodeState)}.
   */
  @Override
  public void encode(EncodeState enc) {
    StringBuilder buffer = new StringBuilder();

    while (enc.hasNext()) {
      char c = enc.nextChar();
      ++enc.pointer;

      encodeChar(c, buffer);

      if (buffer.length() % 3 != 0) {
        continue;
      }

      writeCodewords(enc, buffer);

      int lookAheadTest = CodeTable.countValid(
          enc.getText(),
          enc.pointer,
          getCharsPerGroup());
      if (lookAheadTest != getCharsPerGroup()) {
        enc.setState(0);
        break;
      }
    }

    finish(enc, buffer);
  }

  /**
   * {@link EncodingMode#getCharsPerGroup()}.
   */
  @Override
  public int getCharsPerGroup() {
    return 3;
  }

}
