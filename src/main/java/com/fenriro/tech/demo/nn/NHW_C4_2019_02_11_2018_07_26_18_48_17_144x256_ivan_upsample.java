/*
 * Builds a fixed graph of operations on the inherited nn object, all inside the constructor, for a
 * 4-channel 144x256 input and a 1-channel 144x256 result. One memory object from g_2 backs every
 * tensor, and each tensor gets its own e_5 range in it. Each concat tensor is split into two
 * views, so an upsampling output and an encoder convolution output sit side by side in one buffer.
 * Operations are added in data order: the camera input, six convolution-plus-pooling stages
 * shrinking 144x256 to 1x1, six convolution-plus-upsampling stages growing back to 144x256, a last
 * convolution, and the op built from e_2 on outConvOut and maskTensor.
 */
package com.fenriro.tech.demo.nn;

import androidx.annotation.Keep;

import e.c.b.e.d_2;
import e.c.b.e.e_2;
import e.c.b.g.o0.v;
import e.c.b.h.b;
import e.c.b.m.f_2;
import e.c.b.m.g_2;
import e.c.c.a.a.a;

import java.util.List;

/**
 * The three getters return constants that must agree with the sizes given to cameraTensor and
 * maskTensor in the constructor, whose last two dimension arguments are 144 and 256.
 */
@Keep
public class NHW_C4_2019_02_11_2018_07_26_18_48_17_144x256_ivan_upsample extends a
{
    @Override
    public int getInputSizeX() {
        // Matches the last dimension argument, 256, of every full-resolution tensor below, such as
        // cameraTensor, maskTensor and outConvOut.
        return 256;
    }
    
    @Override
    public int getInputSizeY() {
        // Matches the third dimension argument, 144, of the same full-resolution tensors.
        return 144;
    }
    
    @Override
    public int getMaskChannel() {
        // Equals the channel count of maskTensor (1) and the OUT_CHANNEL value given to the last
        // operation.
        return 1;
    }
    
    public NHW_C4_2019_02_11_2018_07_26_18_48_17_144x256_ivan_upsample(final String s) {
        super(s);
        final g_2 memoryBuilder = new g_2(this.nn);
        // The tensor ranges laid out below end at 2505088 + 147456 = 2652544 for outConvOut, which
        // stays under the 2800000 passed here; adding or growing a tensor must keep its end under
        // this figure.
        memoryBuilder.b(2800000);
        final b memory = memoryBuilder.a();
        // Every tensor is placed in the shared memory block at a fixed offset
        g_2 builder = e.b.a.a.a.g(this.nn, this.nn, 1, 4, 144, 256);
        builder.c = memory;
        builder.e_5 = 0;
        // g always equals the product of the last three arguments, here 4 * 144 * 256 = 147456,
        // and the next tensor begins where this range ends.
        builder.g = 147456;
        final b cameraTensor = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 1, 144, 256);
        builder.c = memory;
        // Starts at 147456, right after cameraTensor, and takes 1 * 144 * 256 = 36864, ending at
        // 184320, where concat0 starts.
        builder.e_5 = 147456;
        builder.g = 36864;
        final b maskTensor = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 72, 128);
        builder.c = memory;
        // The e_5 values do not follow declaration order: concat0, declared later, spans 184320 to
        // 1363968, and pool0Out begins exactly at its end. Any change must keep ranges disjoint,
        // apart from the views placed inside a concat tensor.
        builder.e_5 = 1363968;
        builder.g = 147456;
        final b pool0Out = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 24, 36, 64);
        builder.c = memory;
        builder.e_5 = 1953792;
        builder.g = 55296;
        final b pool1Out = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 18, 32);
        builder.c = memory;
        builder.e_5 = 2156544;
        builder.g = 18432;
        final b pool2Out = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 9, 16);
        builder.c = memory;
        builder.e_5 = 2239488;
        builder.g = 9216;
        final b pool3Out = builder.a();
        // The 3x4 spatial size comes from pooling encoder4Out's 9x16 with a 3x4 window, 9 / 3 = 3
        // and 16 / 4 = 4.
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 96, 3, 4);
        builder.c = memory;
        builder.e_5 = 2271744;
        builder.g = 1152;
        final b pool4Out = builder.a();
        // Pooling the 3x4 encoder5Out with a 3x4 window leaves a single 1x1 position with 128
        // channels.
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 128, 1, 1);
        builder.c = memory;
        builder.e_5 = 2275968;
        builder.g = 128;
        final b pool5Out = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 128, 1, 1);
        builder.c = memory;
        builder.e_5 = 2276096;
        builder.g = 128;
        final b decoder5Out = builder.a();
        // 256 channels = 128 from upsample5Out plus 128 from encoder5Out, spanning 2272896 to
        // 2272896 + 3072 = 2275968.
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 256, 3, 4);
        builder.c = memory;
        builder.e_5 = 2272896;
        builder.g = 3072;
        final b concat5 = builder.a();
        // Views into the concatenation buffer above
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 128, 3, 4);
        builder.c = memory;
        builder.e_5 = 2272896;
        builder.g = 1536;
        builder.d = concat5;
        // f = 0 with d = concat5 puts this view over the first 1536 of concat5's 3072 entries,
        // starting at the same e_5.
        builder.f = 0;
        final b upsample5Out = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 128, 3, 4);
        builder.c = memory;
        // 2274432 = 2272896 + 1536, so this view fills the second half of concat5. Its f of 128
        // equals the first view's channel count, which places it at channels 128 to 255.
        builder.e_5 = 2274432;
        builder.g = 1536;
        builder.d = concat5;
        builder.f = 128;
        // encoderConv5 writes here and decoderConv4 reads the whole of concat5, so no separate
        // concatenation step is built; both halves must stay inside concat5's range.
        final b encoder5Out = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 3, 4);
        builder.c = memory;
        // decoder4Out has its own range outside concat5, since its data is read by the upsampling
        // step that fills the first half of concat4.
        builder.e_5 = 2276224;
        builder.g = 768;
        final b decoder4Out = builder.a();
        // 160 channels = 64 (upsample4Out) + 96 (encoder4Out), and 160 * 9 * 16 = 23040.
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 160, 9, 16);
        builder.c = memory;
        builder.e_5 = 2248704;
        builder.g = 23040;
        final b concat4 = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 9, 16);
        builder.c = memory;
        builder.e_5 = 2248704;
        builder.g = 9216;
        builder.d = concat4;
        builder.f = 0;
        final b upsample4Out = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 96, 9, 16);
        builder.c = memory;
        builder.e_5 = 2257920;
        builder.g = 13824;
        builder.d = concat4;
        // f = 64, the channel count of upsample4Out, and 2257920 = 2248704 + 9216 places this view
        // right after it.
        builder.f = 64;
        final b encoder4Out = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 48, 9, 16);
        builder.c = memory;
        builder.e_5 = 2276992;
        builder.g = 6912;
        final b decoder3Out = builder.a();
        // 112 channels = 48 (upsample3Out) + 64 (encoder3Out), at the 18x32 scale.
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 112, 18, 32);
        builder.c = memory;
        builder.e_5 = 2174976;
        builder.g = 64512;
        final b concat3 = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 48, 18, 32);
        builder.c = memory;
        builder.e_5 = 2174976;
        builder.g = 27648;
        builder.d = concat3;
        builder.f = 0;
        final b upsample3Out = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 18, 32);
        builder.c = memory;
        builder.e_5 = 2202624;
        builder.g = 36864;
        builder.d = concat3;
        // f = 48 follows the 48 channels of upsample3Out, and 2202624 = 2174976 + 27648.
        builder.f = 48;
        final b encoder3Out = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 18, 32);
        builder.c = memory;
        builder.e_5 = 2283904;
        builder.g = 18432;
        final b decoder2Out = builder.a();
        // 64 channels = 32 + 32; the second view starts at 2009088 + 73728 = 2082816 with f = 32.
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 36, 64);
        builder.c = memory;
        builder.e_5 = 2009088;
        builder.g = 147456;
        final b concat2 = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 36, 64);
        builder.c = memory;
        builder.e_5 = 2009088;
        builder.g = 73728;
        builder.d = concat2;
        builder.f = 0;
        final b upsample2Out = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 36, 64);
        builder.c = memory;
        builder.e_5 = 2082816;
        builder.g = 73728;
        builder.d = concat2;
        builder.f = 32;
        final b encoder2Out = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 24, 36, 64);
        builder.c = memory;
        builder.e_5 = 2302336;
        builder.g = 55296;
        final b decoder1Out = builder.a();
        // 48 channels = 24 + 24 at 72x128; encoder1Out starts at 1511424 + 221184 = 1732608 with f
        // = 24.
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 48, 72, 128);
        builder.c = memory;
        builder.e_5 = 1511424;
        builder.g = 442368;
        final b concat1 = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 24, 72, 128);
        builder.c = memory;
        builder.e_5 = 1511424;
        builder.g = 221184;
        builder.d = concat1;
        builder.f = 0;
        final b upsample1Out = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 24, 72, 128);
        builder.c = memory;
        builder.e_5 = 1732608;
        builder.g = 221184;
        builder.d = concat1;
        builder.f = 24;
        final b encoder1Out = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 72, 128);
        builder.c = memory;
        builder.e_5 = 2357632;
        builder.g = 147456;
        final b decoder0Out = builder.a();
        // 32 channels = 16 + 16 at full 144x256, 32 * 36864 = 1179648, the largest range in the
        // layout.
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 144, 256);
        builder.c = memory;
        builder.e_5 = 184320;
        builder.g = 1179648;
        final b concat0 = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 144, 256);
        builder.c = memory;
        builder.e_5 = 184320;
        builder.g = 589824;
        builder.d = concat0;
        builder.f = 0;
        final b upsample0Out = builder.a();
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 144, 256);
        builder.c = memory;
        builder.e_5 = 774144;
        builder.g = 589824;
        builder.d = concat0;
        builder.f = 16;
        final b encoder0Out = builder.a();
        // Last range in memory, 2505088 to 2652544; its 4 channels match r = 4 in outConvolution.
        builder = e.b.a.a.a.g(this.nn, this.nn, 1, 4, 144, 256);
        builder.c = memory;
        builder.e_5 = 2505088;
        builder.g = 147456;
        final b outConvOut = builder.a();
        final f_2 inputNet = this.nn;
        final List<b> cameraOutputs = e.b.a.a.a.W(inputNet, cameraTensor);
        // Only the camera input step checks that the list from W is non-empty; it stops
        // construction with a RuntimeException before any operation has been added.
        if (cameraOutputs.isEmpty()) {
            throw new RuntimeException("Cannot find Output Operand");
        }
        // The builder is seeded with maskTensor through c, and the list built from cameraTensor is
        // appended after it, so maskTensor comes first in inputParams.
        final e.c.b.d.b.b_2 inputBuilder = e.b.a.a.a.c(maskTensor);
        inputBuilder.a.addAll(cameraOutputs);
        final e.c.b.d.b inputParams = inputBuilder.b();
        e.c.d.a.d("createCameraInput Start");
        final e.c.b.e.b cameraInput = new e.c.b.e.b(inputNet.a_4, inputNet.b, inputParams);
        e.c.d.a.d("createCameraInput End");
        // The input step is added to inputNet.d with 1, the pooling and upsampling steps pass 2 to
        // d0 and f0, and the last step uses 3; entries join the list in the order this constructor
        // adds them.
        inputNet.d.add(new e.c.b.h.g_2(1, cameraInput, "operation_144x256_2018_07_19_jdoe_filtered_input.float32"));
        final e.c.b.m.b encoderConv0 = this.nn.i();
        encoderConv0.d = cameraTensor;
        encoderConv0.c.add(encoder0Out);
        encoderConv0.i = 3;
        encoderConv0.j = 3;
        // A 3x3 kernel with b(1, 1, 1, 1) and k = l = 1 keeps the size: cameraTensor and
        // encoder0Out are both 144x256.
        encoderConv0.b(1, 1, 1, 1);
        encoderConv0.k = 1;
        encoderConv0.l = 1;
        encoderConv0.o = 0;
        // p = 3 * 3 * 4 * 16 = 576: i times j times the 4 input channels of cameraTensor times r.
        // q = o + p, and the next convolution's o begins r entries after this q.
        encoderConv0.p = 576;
        encoderConv0.q = 576;
        encoderConv0.r = 16;
        encoderConv0.v_2 = "operation_144x256_2018_07_19_jdoe_filtered__encoder_conv_0_M.float32";
        // d() is called only after every field of the convolution has been assigned; the other
        // convolutions follow the same order.
        encoderConv0.d();
        final f_2 pool0Net = this.nn;
        final List<b> pool0Outputs = e.b.a.a.a.W(pool0Net, pool0Out);
        final e.c.b.d.b.b_2 pool0Builder = e.b.a.a.a.c(encoder0Out);
        pool0Builder.a.addAll(pool0Outputs);
        pool0Builder.j = 1;
        // A 2x2 window halves the spatial size here, 144x256 in encoder0Out to 72x128 in pool0Out,
        // with the 16 channels unchanged.
        pool0Builder.c(2, 2);
        pool0Builder.e = new int[] { 2, 2 };
        pool0Builder.f = v.b(0, 0, 0, 0);
        final e.c.b.d.b pool0Params = e.b.a.a.a.d(pool0Builder, pool0Net, "createMaxPooling Start");
        final d_2 pool = new d_2(pool0Net.a_4, pool0Net.b, pool0Params);
        e.c.d.a.d("createMaxPooling End");
        // encoder0Out is the second view of concat0, so this pooling reads the half that
        // decoderConv0's side of the graph does not fill.
        e.b.a.a.a.d0(2, pool, "operation_144x256_2018_07_19_jdoe_filtered__encoder_relu_0_M.float32", pool0Net.d);
        final e.c.b.m.b encoderConv1 = this.nn.i();
        encoderConv1.d = pool0Out;
        encoderConv1.c.add(encoder1Out);
        encoderConv1.i = 3;
        encoderConv1.j = 3;
        encoderConv1.b(1, 1, 1, 1);
        encoderConv1.k = 1;
        encoderConv1.l = 1;
        // 592 = 576 + 16, the previous q plus the previous r; p = 3 * 3 * 16 * 24 = 3456 and q =
        // 592 + 3456 = 4048.
        encoderConv1.o = 592;
        encoderConv1.p = 3456;
        encoderConv1.q = 4048;
        encoderConv1.r = 24;
        encoderConv1.v_2 = "operation_144x256_2018_07_19_jdoe_filtered__encoder_conv_1_M.float32";
        encoderConv1.d();
        final f_2 pool1Net = this.nn;
        final List<b> pool1Outputs = e.b.a.a.a.W(pool1Net, pool1Out);
        final e.c.b.d.b.b_2 pool1Builder = e.b.a.a.a.c(encoder1Out);
        pool1Builder.a.addAll(pool1Outputs);
        pool1Builder.j = 1;
        pool1Builder.c(2, 2);
        pool1Builder.e = new int[] { 2, 2 };
        pool1Builder.f = v.b(0, 0, 0, 0);
        final e.c.b.d.b pool1Params = e.b.a.a.a.d(pool1Builder, pool1Net, "createMaxPooling Start");
        final d_2 pool2 = new d_2(pool1Net.a_4, pool1Net.b, pool1Params);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, pool2, "operation_144x256_2018_07_19_jdoe_filtered__encoder_relu_1_M.float32", pool1Net.d);
        final e.c.b.m.b encoderConv2 = this.nn.i();
        encoderConv2.d = pool1Out;
        encoderConv2.c.add(encoder2Out);
        encoderConv2.i = 3;
        encoderConv2.j = 3;
        encoderConv2.b(1, 1, 1, 1);
        encoderConv2.k = 1;
        encoderConv2.l = 1;
        // 4072 = 4048 + 24; p = 3 * 3 * 24 * 32 = 6912.
        encoderConv2.o = 4072;
        encoderConv2.p = 6912;
        encoderConv2.q = 10984;
        encoderConv2.r = 32;
        encoderConv2.v_2 = "operation_144x256_2018_07_19_jdoe_filtered__encoder_conv_2_M.float32";
        encoderConv2.d();
        final f_2 pool2Net = this.nn;
        final List<b> pool2Outputs = e.b.a.a.a.W(pool2Net, pool2Out);
        final e.c.b.d.b.b_2 pool2Builder = e.b.a.a.a.c(encoder2Out);
        pool2Builder.a.addAll(pool2Outputs);
        pool2Builder.j = 1;
        pool2Builder.c(2, 2);
        pool2Builder.e = new int[] { 2, 2 };
        pool2Builder.f = v.b(0, 0, 0, 0);
        final e.c.b.d.b pool2Params = e.b.a.a.a.d(pool2Builder, pool2Net, "createMaxPooling Start");
        final d_2 pool3 = new d_2(pool2Net.a_4, pool2Net.b, pool2Params);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, pool3, "operation_144x256_2018_07_19_jdoe_filtered__encoder_relu_2_M.float32", pool2Net.d);
        final e.c.b.m.b encoderConv3 = this.nn.i();
        encoderConv3.d = pool2Out;
        encoderConv3.c.add(encoder3Out);
        encoderConv3.i = 3;
        encoderConv3.j = 3;
        encoderConv3.b(1, 1, 1, 1);
        encoderConv3.k = 1;
        encoderConv3.l = 1;
        // 11016 = 10984 + 32; p = 3 * 3 * 32 * 64 = 18432 for the 18x32 input pool2Out.
        encoderConv3.o = 11016;
        encoderConv3.p = 18432;
        encoderConv3.q = 29448;
        encoderConv3.r = 64;
        encoderConv3.v_2 = "operation_144x256_2018_07_19_jdoe_filtered__encoder_conv_3_M.float32";
        encoderConv3.d();
        final f_2 pool3Net = this.nn;
        final List<b> pool3Outputs = e.b.a.a.a.W(pool3Net, pool3Out);
        final e.c.b.d.b.b_2 pool3Builder = e.b.a.a.a.c(encoder3Out);
        pool3Builder.a.addAll(pool3Outputs);
        pool3Builder.j = 1;
        pool3Builder.c(2, 2);
        pool3Builder.e = new int[] { 2, 2 };
        pool3Builder.f = v.b(0, 0, 0, 0);
        final e.c.b.d.b pool3Params = e.b.a.a.a.d(pool3Builder, pool3Net, "createMaxPooling Start");
        final d_2 pool4 = new d_2(pool3Net.a_4, pool3Net.b, pool3Params);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, pool4, "operation_144x256_2018_07_19_jdoe_filtered__encoder_relu_3_M.float32", pool3Net.d);
        final e.c.b.m.b encoderConv4 = this.nn.i();
        encoderConv4.d = pool3Out;
        encoderConv4.c.add(encoder4Out);
        encoderConv4.i = 3;
        encoderConv4.j = 3;
        encoderConv4.b(1, 1, 1, 1);
        encoderConv4.k = 1;
        encoderConv4.l = 1;
        // 29512 = 29448 + 64; p = 3 * 3 * 64 * 96 = 55296.
        encoderConv4.o = 29512;
        encoderConv4.p = 55296;
        encoderConv4.q = 84808;
        encoderConv4.r = 96;
        encoderConv4.v_2 = "operation_144x256_2018_07_19_jdoe_filtered__encoder_conv_4_M.float32";
        encoderConv4.d();
        final f_2 pool4Net = this.nn;
        final List<b> pool4Outputs = e.b.a.a.a.W(pool4Net, pool4Out);
        final e.c.b.d.b.b_2 pool4Builder = e.b.a.a.a.c(encoder4Out);
        pool4Builder.a.addAll(pool4Outputs);
        pool4Builder.j = 1;
        // From here the window is 3x4 instead of 2x2, because 9x16 does not halve to the 3x4 of
        // pool4Out.
        pool4Builder.c(3, 4);
        pool4Builder.e = new int[] { 3, 4 };
        pool4Builder.f = v.b(0, 0, 0, 0);
        final e.c.b.d.b pool4Params = e.b.a.a.a.d(pool4Builder, pool4Net, "createMaxPooling Start");
        final d_2 pool5 = new d_2(pool4Net.a_4, pool4Net.b, pool4Params);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, pool5, "operation_144x256_2018_07_19_jdoe_filtered__encoder_relu_4_M.float32", pool4Net.d);
        final e.c.b.m.b encoderConv5 = this.nn.i();
        encoderConv5.d = pool4Out;
        encoderConv5.c.add(encoder5Out);
        encoderConv5.i = 3;
        encoderConv5.j = 3;
        encoderConv5.b(1, 1, 1, 1);
        encoderConv5.k = 1;
        encoderConv5.l = 1;
        // 84904 = 84808 + 96; p = 3 * 3 * 96 * 128 = 110592, the largest p among the encoder
        // convolutions.
        encoderConv5.o = 84904;
        encoderConv5.p = 110592;
        encoderConv5.q = 195496;
        encoderConv5.r = 128;
        encoderConv5.v_2 = "operation_144x256_2018_07_19_jdoe_filtered__encoder_conv_5_M.float32";
        encoderConv5.d();
        final f_2 pool5Net = this.nn;
        final List<b> pool5Outputs = e.b.a.a.a.W(pool5Net, pool5Out);
        final e.c.b.d.b.b_2 pool5Builder = e.b.a.a.a.c(encoder5Out);
        pool5Builder.a.addAll(pool5Outputs);
        pool5Builder.j = 1;
        // The 3x4 window covers the whole 3x4 encoder5Out, so pool5Out keeps one position per
        // channel.
        pool5Builder.c(3, 4);
        pool5Builder.e = new int[] { 3, 4 };
        pool5Builder.f = v.b(0, 0, 0, 0);
        final e.c.b.d.b pool5Params = e.b.a.a.a.d(pool5Builder, pool5Net, "createMaxPooling Start");
        final d_2 pool6 = new d_2(pool5Net.a_4, pool5Net.b, pool5Params);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, pool6, "operation_144x256_2018_07_19_jdoe_filtered__encoder_relu_5_M.float32", pool5Net.d);
        final e.c.b.m.b decoderConv5 = this.nn.i();
        decoderConv5.d = pool5Out;
        decoderConv5.c.add(decoder5Out);
        decoderConv5.i = 1;
        decoderConv5.j = 1;
        // Unlike the other convolutions, this one has a 1x1 kernel and b(0, 0, 0, 0), so the 1x1
        // input stays 1x1.
        decoderConv5.b(0, 0, 0, 0);
        decoderConv5.k = 1;
        decoderConv5.l = 1;
        // u = 1 is set on decoderConv5 through decoderConv0 only; the encoder convolutions and
        // outConvolution leave u unset.
        decoderConv5.u = 1;
        decoderConv5.o = 195624;
        // o = 195496 + 128; p = 1 * 1 * 128 * 128 = 16384.
        decoderConv5.p = 16384;
        decoderConv5.q = 212008;
        decoderConv5.r = 128;
        decoderConv5.v_2 = "operation_144x256_2018_07_19_jdoe_filtered__decoder_conv_5_M_M.float32";
        decoderConv5.d();
        final f_2 unpool5Net = this.nn;
        final List<b> unpool5Outputs = e.b.a.a.a.W(unpool5Net, upsample5Out);
        final e.c.b.d.b.b_2 unpool5Builder = e.b.a.a.a.c(decoder5Out);
        // Factors 3 and 4 take decoder5Out's 1x1 to the 3x4 of upsample5Out, the first half of
        // concat5.
        final e.c.b.d.b unpool5Params = e.b.a.a.a.e(unpool5Builder.a, unpool5Outputs, unpool5Builder, 3, 4);
        e.c.d.a.d("create UnPooling START");
        final e.c.b.e.f_2 unpool = new e.c.b.e.f_2(unpool5Net.a_4, unpool5Net.b, unpool5Params);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, unpool, "operation_144x256_2018_07_19_jdoe_filtered__upsampling_5.float32", unpool5Net.d);
        final e.c.b.m.b decoderConv4 = this.nn.i();
        decoderConv4.d = concat5;
        decoderConv4.c.add(decoder4Out);
        decoderConv4.i = 3;
        decoderConv4.j = 3;
        decoderConv4.b(1, 1, 1, 1);
        decoderConv4.k = 1;
        decoderConv4.l = 1;
        decoderConv4.u = 1;
        decoderConv4.o = 212136;
        // decoderConv4 reads all 256 channels of concat5, so p = 3 * 3 * 256 * 64 = 147456.
        decoderConv4.p = 147456;
        decoderConv4.q = 359592;
        decoderConv4.r = 64;
        decoderConv4.v_2 = "operation_144x256_2018_07_19_jdoe_filtered__decoder_conv_4_M_M.float32";
        decoderConv4.d();
        final f_2 unpool4Net = this.nn;
        final List<b> unpool4Outputs = e.b.a.a.a.W(unpool4Net, upsample4Out);
        final e.c.b.d.b.b_2 unpool4Builder = e.b.a.a.a.c(decoder4Out);
        // 3 and 4 again, growing 3x4 to 9x16, the reverse of the pool4 step; the result fills the
        // first 64 channels of concat4.
        final e.c.b.d.b unpool4Params = e.b.a.a.a.e(unpool4Builder.a, unpool4Outputs, unpool4Builder, 3, 4);
        e.c.d.a.d("create UnPooling START");
        final e.c.b.e.f_2 unpool2 = new e.c.b.e.f_2(unpool4Net.a_4, unpool4Net.b, unpool4Params);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, unpool2, "operation_144x256_2018_07_19_jdoe_filtered__upsampling_4.float32", unpool4Net.d);
        final e.c.b.m.b decoderConv3 = this.nn.i();
        decoderConv3.d = concat4;
        decoderConv3.c.add(decoder3Out);
        decoderConv3.i = 3;
        decoderConv3.j = 3;
        decoderConv3.b(1, 1, 1, 1);
        decoderConv3.k = 1;
        decoderConv3.l = 1;
        decoderConv3.u = 1;
        decoderConv3.o = 359656;
        // p = 3 * 3 * 160 * 48 = 69120, with 160 the channel count of concat4.
        decoderConv3.p = 69120;
        decoderConv3.q = 428776;
        decoderConv3.r = 48;
        decoderConv3.v_2 = "operation_144x256_2018_07_19_jdoe_filtered__decoder_conv_3_M_M.float32";
        decoderConv3.d();
        final f_2 unpool3Net = this.nn;
        final List<b> unpool3Outputs = e.b.a.a.a.W(unpool3Net, upsample3Out);
        final e.c.b.d.b.b_2 unpool3Builder = e.b.a.a.a.c(decoder3Out);
        // From here the factors are 2 and 2, matching the 2x2 pooling windows: 9x16 grows to
        // 18x32.
        final e.c.b.d.b unpool3Params = e.b.a.a.a.e(unpool3Builder.a, unpool3Outputs, unpool3Builder, 2, 2);
        e.c.d.a.d("create UnPooling START");
        final e.c.b.e.f_2 unpool3 = new e.c.b.e.f_2(unpool3Net.a_4, unpool3Net.b, unpool3Params);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, unpool3, "operation_144x256_2018_07_19_jdoe_filtered__upsampling_3.float32", unpool3Net.d);
        final e.c.b.m.b decoderConv2 = this.nn.i();
        decoderConv2.d = concat3;
        decoderConv2.c.add(decoder2Out);
        decoderConv2.i = 3;
        decoderConv2.j = 3;
        decoderConv2.b(1, 1, 1, 1);
        decoderConv2.k = 1;
        decoderConv2.l = 1;
        decoderConv2.u = 1;
        decoderConv2.o = 428824;
        // p = 3 * 3 * 112 * 32 = 32256, reading both views of concat3.
        decoderConv2.p = 32256;
        decoderConv2.q = 461080;
        decoderConv2.r = 32;
        decoderConv2.v_2 = "operation_144x256_2018_07_19_jdoe_filtered__decoder_conv_2_M_M.float32";
        decoderConv2.d();
        final f_2 unpool2Net = this.nn;
        final List<b> unpool2Outputs = e.b.a.a.a.W(unpool2Net, upsample2Out);
        final e.c.b.d.b.b_2 unpool2Builder = e.b.a.a.a.c(decoder2Out);
        final e.c.b.d.b unpool2Params = e.b.a.a.a.e(unpool2Builder.a, unpool2Outputs, unpool2Builder, 2, 2);
        e.c.d.a.d("create UnPooling START");
        final e.c.b.e.f_2 unpool4 = new e.c.b.e.f_2(unpool2Net.a_4, unpool2Net.b, unpool2Params);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, unpool4, "operation_144x256_2018_07_19_jdoe_filtered__upsampling_2.float32", unpool2Net.d);
        final e.c.b.m.b decoderConv1 = this.nn.i();
        decoderConv1.d = concat2;
        decoderConv1.c.add(decoder1Out);
        decoderConv1.i = 3;
        decoderConv1.j = 3;
        decoderConv1.b(1, 1, 1, 1);
        decoderConv1.k = 1;
        decoderConv1.l = 1;
        decoderConv1.u = 1;
        decoderConv1.o = 461112;
        // p = 3 * 3 * 64 * 24 = 13824 over the 64 channels of concat2.
        decoderConv1.p = 13824;
        decoderConv1.q = 474936;
        decoderConv1.r = 24;
        decoderConv1.v_2 = "operation_144x256_2018_07_19_jdoe_filtered__decoder_conv_1_M_M.float32";
        decoderConv1.d();
        final f_2 unpool1Net = this.nn;
        final List<b> unpool1Outputs = e.b.a.a.a.W(unpool1Net, upsample1Out);
        final e.c.b.d.b.b_2 unpool1Builder = e.b.a.a.a.c(decoder1Out);
        final e.c.b.d.b unpool1Params = e.b.a.a.a.e(unpool1Builder.a, unpool1Outputs, unpool1Builder, 2, 2);
        e.c.d.a.d("create UnPooling START");
        final e.c.b.e.f_2 unpool5 = new e.c.b.e.f_2(unpool1Net.a_4, unpool1Net.b, unpool1Params);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, unpool5, "operation_144x256_2018_07_19_jdoe_filtered__upsampling_1.float32", unpool1Net.d);
        final e.c.b.m.b decoderConv0 = this.nn.i();
        decoderConv0.d = concat1;
        decoderConv0.c.add(decoder0Out);
        decoderConv0.i = 3;
        decoderConv0.j = 3;
        decoderConv0.b(1, 1, 1, 1);
        decoderConv0.k = 1;
        decoderConv0.l = 1;
        decoderConv0.u = 1;
        decoderConv0.o = 474960;
        // p = 3 * 3 * 48 * 16 = 6912 over concat1; o = 474936 + 24.
        decoderConv0.p = 6912;
        decoderConv0.q = 481872;
        decoderConv0.r = 16;
        decoderConv0.v_2 = "operation_144x256_2018_07_19_jdoe_filtered__decoder_conv_0_M_M.float32";
        decoderConv0.d();
        final f_2 unpool0Net = this.nn;
        final List<b> unpool0Outputs = e.b.a.a.a.W(unpool0Net, upsample0Out);
        final e.c.b.d.b.b_2 unpool0Builder = e.b.a.a.a.c(decoder0Out);
        // Doubles 72x128 to 144x256, filling the first 16 channels of concat0 next to encoder0Out.
        final e.c.b.d.b unpool0Params = e.b.a.a.a.e(unpool0Builder.a, unpool0Outputs, unpool0Builder, 2, 2);
        e.c.d.a.d("create UnPooling START");
        final e.c.b.e.f_2 unpool6 = new e.c.b.e.f_2(unpool0Net.a_4, unpool0Net.b, unpool0Params);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, unpool6, "operation_144x256_2018_07_19_jdoe_filtered__upsampling_0.float32", unpool0Net.d);
        final e.c.b.m.b outConvolution = this.nn.i();
        outConvolution.d = concat0;
        outConvolution.c.add(outConvOut);
        outConvolution.i = 3;
        outConvolution.j = 3;
        outConvolution.b(1, 1, 1, 1);
        outConvolution.k = 1;
        outConvolution.l = 1;
        outConvolution.o = 481888;
        // p = 3 * 3 * 32 * 4 = 1152 and q = 481888 + 1152 = 483040. r = 4 matches the 4 channels
        // of outConvOut.
        outConvolution.p = 1152;
        outConvolution.q = 483040;
        outConvolution.r = 4;
        outConvolution.v_2 = "operation_144x256_2018_07_19_jdoe_filtered_out_convolution.float32";
        outConvolution.d();
        final f_2 softmaxNet = this.nn;
        final b input = outConvOut;
        // Unlike the earlier steps, this builder is created directly: outConvOut is added first
        // through a(input) and maskTensor second, and that order carries into softmaxParams.
        final e.c.b.d.b.b_2 softmaxBuilder = new e.c.b.d.b.b_2();
        softmaxBuilder.a(input);
        softmaxBuilder.a.add(maskTensor);
        // OUT_CHANNEL 1 agrees with getMaskChannel and with maskTensor's single channel.
        softmaxBuilder.c.put("OUT_CHANNEL", 1);
        softmaxBuilder.c.put("OUTPUT_NUM", 0);
        final e.c.b.d.b softmaxParams = softmaxBuilder.b();
        final String label = "create SoftMax Start";
        e.c.d.a.d(label);
        final e_2 softmax = new e_2(softmaxNet.a_4, softmaxNet.b, softmaxParams);
        final String message = "create SoftMax End";
        e.c.d.a.d(message);
        // The last entry added to nn.d, tagged 3 where the pooling and upsampling steps use 2,
        // closing the chain that began with the camera input entry tagged 1.
        softmaxNet.d.add(new e.c.b.h.g_2(3, softmax, "operation_144x256_2018_07_19_jdoe_filtered_output.float32"));
    }
}
