import java.io.*;
import java.nio.file.*;
/** Minimal Jetifier: renames android.support classes to androidx in the CONSTANT_Utf8 entries of each .class under a folder. */
public class Jetify {
  static final String[][] MAP = {{"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
      {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
      {"android/support/v4/widget/PopupWindowCompat", "androidx/core/widget/PopupWindowCompat"},
      {"android/support/annotation/", "androidx/annotation/"}};
  public static void main(String[] args) throws IOException {
    try (var files = Files.walk(Path.of(args[0]))) {
      for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
        byte[] b = Files.readAllBytes(p);
        if (!new String(b, "ISO-8859-1").contains("android/support/")) continue;
        var in = new DataInputStream(new ByteArrayInputStream(b));
        var bytes = new ByteArrayOutputStream();
        var out = new DataOutputStream(bytes);
        out.writeLong(in.readLong()); // magic, minor, major
        int n = in.readUnsignedShort(); out.writeShort(n);
        for (int i = 1; i < n; i++) {
          int tag = in.readUnsignedByte(); out.writeByte(tag);
          if (tag == 1) { String s = in.readUTF(); for (String[] m : MAP) s = s.replace(m[0], m[1]); out.writeUTF(s); }
          else if (tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20) out.writeShort(in.readUnsignedShort());
          else if (tag == 15) { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
          else if (tag == 5 || tag == 6) { out.writeLong(in.readLong()); i++; } // long/double take two slots
          else out.writeInt(in.readInt()); // 3,4,9,10,11,12,17,18
        }
        in.transferTo(out); // the rest of the class file refers to the pool by index only
        Files.write(p, bytes.toByteArray());
      }
    }
  }
}
