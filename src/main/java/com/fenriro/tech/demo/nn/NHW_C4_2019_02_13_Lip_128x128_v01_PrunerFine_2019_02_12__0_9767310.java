/*
 * Builds, once in the constructor, a fixed float32 network graph on the inherited `nn` object,
 * sized for a 4-channel 128×128 input and a 1-channel 128×128 output. All tensors are placed end
 * to end in one shared buffer first; the operations are then set up in data-flow order. A camera
 * input step comes first. Five conv2d plus 2×2 max-pooling stages take the data from 4 channels at
 * 128×128 down to 64 channels at 8×8. Four more 64-channel convolutions follow, then a 4×4 stage
 * that widens to 128 channels and narrows back to 64. Five 2× up-sampling stages, each paired with
 * convolutions, return to 4 channels at 128×128, and a final conv2d and activation write
 * `maskTensor`.
 */
package com.fenriro.tech.demo.nn;

import androidx.annotation.Keep;

import e.c.b.e.c_2;
import e.c.b.e.d_2;
import e.c.b.g.o0.v;
import e.c.b.h.b;
import e.c.b.m.e_2;
import e.c.b.m.f_2;
import e.c.b.m.g_2;
import e.c.b.m.h_2;
import e.c.c.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Keep
public class NHW_C4_2019_02_13_Lip_128x128_v01_PrunerFine_2019_02_12__0_9767310 extends a {
    /**
     * Passes `str` to the superclass and builds the whole graph. If `W` finds no output operand
     * for `inputTensor`, a RuntimeException leaves the constructor and no instance is created.
     */
    public NHW_C4_2019_02_13_Lip_128x128_v01_PrunerFine_2019_02_12__0_9767310(String str) {
        super(str);
        f_2 network = this.nn;
        // Fails fast with NullPointerException if the superclass left `nn` null, before any buffer
        // or tensor is made.
        Objects.requireNonNull(network);
        // Shared buffer that backs every tensor below at the given offsets
        g_2 tensorBuilder = new g_2(network);
        // Every tensor region set below lies inside 785408. The last one, `finalConvOut`, ends at
        // 654336 + 65536 = 719872.
        tensorBuilder.b(785408);
        b buffer = tensorBuilder.a();
        network = this.nn;
        // The shape arguments are 1, 4, 128, 128, and `g` is their product: 4 × 128 × 128 = 65536.
        // At `e_5` 0 this tensor takes the first region of the shared buffer.
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 4, 128, 128);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 0;
        tensorBuilder.g = 65536;
        b inputTensor = tensorBuilder.a();
        network = this.nn;
        // One channel at 128 × 128 gives `g` = 16384. It starts at 65536, where `inputTensor`
        // ends.
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 1, 128, 128);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 65536;
        tensorBuilder.g = 16384;
        b maskTensor = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 4, 128, 128);
        tensorBuilder.c = buffer;
        // Every `e_5` equals the previous tensor's `e_5` plus its `g`, for example 65536 + 16384 =
        // 81920. No two regions overlap. Changing any shape means shifting every later offset by
        // the same difference.
        tensorBuilder.e_5 = 81920;
        tensorBuilder.g = 65536;
        b downs0Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 4, 64, 64);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 147456;
        tensorBuilder.g = 16384;
        // Same 4 channels as `downs0Out` with height and width halved to 64, matching the 2×2
        // pooling that writes it: 4 × 64 × 64 = 16384.
        b pool1Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 8, 64, 64);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 163840;
        tensorBuilder.g = 32768;
        b downs1Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 8, 32, 32);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 196608;
        tensorBuilder.g = 8192;
        b pool2Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 16, 32, 32);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 204800;
        tensorBuilder.g = 16384;
        b downs2Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 16, 16, 16);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 221184;
        tensorBuilder.g = 4096;
        b pool3Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 32, 16, 16);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 225280;
        tensorBuilder.g = 8192;
        b downs3Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 32, 8, 8);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 233472;
        tensorBuilder.g = 2048;
        b pool4Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 64, 8, 8);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 235520;
        tensorBuilder.g = 4096;
        b downs4Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 64, 8, 8);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 239616;
        tensorBuilder.g = 4096;
        // Four 64×8×8 tensors, each with its own 4096-value region, carry the chain `down_s1`
        // through `down_s4`. None of them reuses the space of `downs4Out`.
        b downS1Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 64, 8, 8);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 243712;
        tensorBuilder.g = 4096;
        b downS2Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 64, 8, 8);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 247808;
        tensorBuilder.g = 4096;
        b downS3Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 64, 8, 8);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 251904;
        tensorBuilder.g = 4096;
        b downS4Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 64, 4, 4);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 256000;
        tensorBuilder.g = 1024;
        // Pooling `downS4Out` halves 8×8 to 4×4: 64 × 4 × 4 = 1024.
        b pool5Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 128, 4, 4);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 257024;
        tensorBuilder.g = 2048;
        // The only 128-channel tensor: 128 × 4 × 4 = 2048.
        b downS5Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 64, 4, 4);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 259072;
        tensorBuilder.g = 1024;
        b upS0Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 64, 4, 4);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 260096;
        tensorBuilder.g = 1024;
        b upS01Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 64, 8, 8);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 261120;
        tensorBuilder.g = 4096;
        // Double the 4×4 of `upS01Out` in both directions, for the first up-sampling step.
        b upsampling1Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 64, 8, 8);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 265216;
        tensorBuilder.g = 4096;
        b upS1Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 64, 8, 8);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 269312;
        tensorBuilder.g = 4096;
        b upS2Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 64, 8, 8);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 273408;
        tensorBuilder.g = 4096;
        b upS3Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 64, 8, 8);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 277504;
        tensorBuilder.g = 4096;
        b upS4Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 64, 8, 8);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 281600;
        tensorBuilder.g = 4096;
        b ups0Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 64, 16, 16);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 285696;
        tensorBuilder.g = 16384;
        // From here the up-sampling outputs double height and width at each stage (16, 32, 64,
        // 128). The convolution outputs between them halve the channel count (32, 16, 8, 4).
        b upsampling2Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 32, 16, 16);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 302080;
        tensorBuilder.g = 8192;
        b ups1Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 32, 32, 32);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 310272;
        tensorBuilder.g = 32768;
        b upsampling3Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 16, 32, 32);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 343040;
        tensorBuilder.g = 16384;
        b ups2Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 16, 64, 64);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 359424;
        tensorBuilder.g = 65536;
        b upsampling4Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 8, 64, 64);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 424960;
        tensorBuilder.g = 32768;
        b ups3Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 8, 128, 128);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 457728;
        tensorBuilder.g = 131072;
        // The largest region: 8 × 128 × 128 = 131072.
        b upsampling5Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 4, 128, 128);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 588800;
        tensorBuilder.g = 65536;
        b ups4Out = tensorBuilder.a();
        network = this.nn;
        tensorBuilder = e.b.a.a.a.g(network, network, 1, 4, 128, 128);
        tensorBuilder.c = buffer;
        tensorBuilder.e_5 = 654336;
        tensorBuilder.g = 65536;
        // Last region. It ends at 654336 + 65536 = 719872.
        b finalConvOut = tensorBuilder.a();
        network = this.nn;
        // `W` is given `inputTensor`. An empty result is treated as a missing output operand.
        List outputs = e.b.a.a.a.W(network, inputTensor);
        if (outputs.isEmpty()) {
            throw new RuntimeException("Cannot find Output Operand");
        } else {
            // `maskTensor` is passed to the camera input builder here and is also the tensor
            // handed to the final activation.
            e.c.b.d.b.b_2 inputBuilder = e.b.a.a.a.c(maskTensor);
            // `INPUT_NUM` is set to 0 in the builder's map.
            inputBuilder.c.put("INPUT_NUM", 0);
            inputBuilder.a.addAll(outputs);
            e.c.b.d.b inputParams = inputBuilder.b();
            Objects.requireNonNull(network);
            e.c.d.a.d("createCameraInput Start");
            c_2 cameraInput = new c_2(network.a_4, network.b, inputParams);
            e.c.d.a.d("createCameraInput End");
            // The camera input is added to `network.d` with the integer 1. The pooling steps below
            // go through `d0` with 2.
            network.d.add(new e.c.b.h.g_2(1, cameraInput, "operation_input_1.float32"));

            // The conv fields form three consecutive ranges: `o`/`p`, `q`/`r` and `s`/`t`. Here
            // `p` = 4 out × 4 in × 3 × 3 = 144, `q` = `o` + `p` = 144, `r` = 4 (one per output
            // channel), `s` = 144 + 4 = 148 and `t` = 4. The next conv starts at 148 + 4 = 152.
            e.c.b.m.b conv = this.nn.i();
            conv.d = inputTensor;
            conv.c.add(downs0Out);
            conv.i = 3;
            conv.j = 3;
            // With `i`/`j` of 3 and these ones, the output tensor keeps 128×128. Each 3×3 conv in
            // this graph has same-sized input and output shapes.
            conv.b(1, 1, 1, 1);
            conv.k = 1;
            conv.l = 1;
            conv.u = 4;
            conv.o = 0;
            conv.p = 144;
            conv.q = 144;
            conv.r = 4;
            conv.s = 148;
            conv.t = 4;
            conv.v_2 = "operation_conv2d_downs__0_1_M_M.float32";
            conv.d();

            network = this.nn;
            // Pool stage: reads `downs0Out` and writes the list `W` returns for `pool1Out`. Both
            // `c` and `e` get 2, 2, and the tensor shapes go from 128×128 to 64×64.
            ArrayList poolOutputs = e.b.a.a.a.W(network, pool1Out);
            e.c.b.d.b.b_2 poolBuilder = e.b.a.a.a.c(downs0Out);
            poolBuilder.a.addAll(poolOutputs);
            poolBuilder.j = 0;
            poolBuilder.c(2, 2);
            poolBuilder.e = new int[]{2, 2};
            poolBuilder.f = v.b(0, 0, 0, 0);
            e.c.b.d.b poolParams = e.b.a.a.a.d(poolBuilder, network, "createMaxPooling Start");
            d_2 pooling = new d_2(network.a_4, network.b, poolParams);
            e.c.d.a.d("createMaxPooling End");
            e.b.a.a.a.d0(2, pooling, "operation_max_pooling2d_1.float32", network.d);

            // Starts at 152 = 148 + 4. Then `p` = 8 × 4 × 3 × 3 = 288, `q` = 152 + 288 = 440, and
            // `s` = 440 + 8 = 448.
            conv = this.nn.i();
            conv.d = pool1Out;
            conv.c.add(downs1Out);
            conv.i = 3;
            conv.j = 3;
            conv.b(1, 1, 1, 1);
            conv.k = 1;
            conv.l = 1;
            conv.u = 4;
            conv.o = 152;
            conv.p = 288;
            conv.q = 440;
            conv.r = 8;
            conv.s = 448;
            conv.t = 8;
            conv.v_2 = "operation_conv2d_downs_1_1_M_M.float32";
            conv.d();

            network = this.nn;
            poolOutputs = e.b.a.a.a.W(network, pool2Out);
            poolBuilder = e.b.a.a.a.c(downs1Out);
            poolBuilder.a.addAll(poolOutputs);
            poolBuilder.j = 0;
            poolBuilder.c(2, 2);
            poolBuilder.e = new int[]{2, 2};
            poolBuilder.f = v.b(0, 0, 0, 0);
            poolParams = e.b.a.a.a.d(poolBuilder, network, "createMaxPooling Start");
            pooling = new d_2(network.a_4, network.b, poolParams);
            e.c.d.a.d("createMaxPooling End");
            e.b.a.a.a.d0(2, pooling, "operation_max_pooling2d_2.float32", network.d);

            // `o` = 448 + 8 = 456 and `p` = 16 × 8 × 9 = 1152. Each down stage doubles the
            // channels.
            conv = this.nn.i();
            conv.d = pool2Out;
            conv.c.add(downs2Out);
            conv.i = 3;
            conv.j = 3;
            conv.b(1, 1, 1, 1);
            conv.k = 1;
            conv.l = 1;
            conv.u = 4;
            conv.o = 456;
            conv.p = 1152;
            conv.q = 1608;
            conv.r = 16;
            conv.s = 1624;
            conv.t = 16;
            conv.v_2 = "operation_conv2d_downs_2_1_M_M.float32";
            conv.d();

            network = this.nn;
            poolOutputs = e.b.a.a.a.W(network, pool3Out);
            poolBuilder = e.b.a.a.a.c(downs2Out);
            poolBuilder.a.addAll(poolOutputs);
            poolBuilder.j = 0;
            poolBuilder.c(2, 2);
            poolBuilder.e = new int[]{2, 2};
            poolBuilder.f = v.b(0, 0, 0, 0);
            poolParams = e.b.a.a.a.d(poolBuilder, network, "createMaxPooling Start");
            pooling = new d_2(network.a_4, network.b, poolParams);
            e.c.d.a.d("createMaxPooling End");
            e.b.a.a.a.d0(2, pooling, "operation_max_pooling2d_3.float32", network.d);

            // `o` = 1624 + 16 = 1640 and `p` = 32 × 16 × 9 = 4608.
            conv = this.nn.i();
            conv.d = pool3Out;
            conv.c.add(downs3Out);
            conv.i = 3;
            conv.j = 3;
            conv.b(1, 1, 1, 1);
            conv.k = 1;
            conv.l = 1;
            conv.u = 4;
            conv.o = 1640;
            conv.p = 4608;
            conv.q = 6248;
            conv.r = 32;
            conv.s = 6280;
            conv.t = 32;
            conv.v_2 = "operation_conv2d_downs_3_1_M_M.float32";
            conv.d();

            network = this.nn;
            poolOutputs = e.b.a.a.a.W(network, pool4Out);
            poolBuilder = e.b.a.a.a.c(downs3Out);
            poolBuilder.a.addAll(poolOutputs);
            poolBuilder.j = 0;
            poolBuilder.c(2, 2);
            poolBuilder.e = new int[]{2, 2};
            poolBuilder.f = v.b(0, 0, 0, 0);
            poolParams = e.b.a.a.a.d(poolBuilder, network, "createMaxPooling Start");
            pooling = new d_2(network.a_4, network.b, poolParams);
            e.c.d.a.d("createMaxPooling End");
            e.b.a.a.a.d0(2, pooling, "operation_max_pooling2d_4.float32", network.d);

            // `o` = 6280 + 32 = 6312 and `p` = 64 × 32 × 9 = 18432. The third range ends at 24808
            // + 64 = 24872, where the next conv begins.
            conv = this.nn.i();
            conv.d = pool4Out;
            conv.c.add(downs4Out);
            conv.i = 3;
            conv.j = 3;
            conv.b(1, 1, 1, 1);
            conv.k = 1;
            conv.l = 1;
            conv.u = 4;
            conv.o = 6312;
            conv.p = 18432;
            conv.q = 24744;
            conv.r = 64;
            conv.s = 24808;
            conv.t = 64;
            // The operation name is set through `c` here, not by assigning `v_2` as in the four
            // stages above.
            conv.c("operation_conv2d_downs_4_1_M_M.float32");
            conv.d();

            // Shorter form of the same setup. `f` takes the input tensor, output tensor and 3, 3.
            // `g`, `e` and `k0` carry the three start/length pairs. For example, 24872 + 64 × 64 ×
            // 9 (36864) = 61736, then 61736 + 64 = 61800.
            conv = e.b.a.a.a.f(this.nn, downs4Out, downS1Out, 3, 3);
            conv.b(1, 1, 1, 1);
            conv.f(1, 1);
            conv.a(4);
            conv.g(24872, 36864);
            conv.e(61736, 64);
            e.b.a.a.a.k0(conv, 61800, 64, "operation_conv2d_down_s1_M_M.float32");
            conv = e.b.a.a.a.f(this.nn, downS1Out, downS2Out, 3, 3);
            conv.b(1, 1, 1, 1);
            conv.f(1, 1);
            conv.a(4);
            conv.g(61864, 36864);
            conv.e(98728, 64);
            e.b.a.a.a.k0(conv, 98792, 64, "operation_conv2d_down_s2_M_M.float32");
            conv = e.b.a.a.a.f(this.nn, downS2Out, downS3Out, 3, 3);
            conv.b(1, 1, 1, 1);
            conv.f(1, 1);
            conv.a(4);
            conv.g(98856, 36864);
            conv.e(135720, 64);
            e.b.a.a.a.k0(conv, 135784, 64, "operation_conv2d_down_s3_M_M.float32");
            conv = e.b.a.a.a.f(this.nn, downS3Out, downS4Out, 3, 3);
            conv.b(1, 1, 1, 1);
            conv.f(1, 1);
            conv.a(4);
            conv.g(135848, 36864);
            conv.e(172712, 64);
            e.b.a.a.a.k0(conv, 172776, 64, "operation_conv2d_down_s4_M_M.float32");

            // The fifth pooling is built through `nn.k()` instead of the builder-and-`d0` path,
            // with the same 2, 2 values. It takes `downS4Out` from 8×8 to the 4×4 `pool5Out`.
            e.c.b.m.d_2 maxPooling = this.nn.k();
            maxPooling.c(downS4Out);
            maxPooling.g(pool5Out);
            maxPooling.a(2, 2);
            maxPooling.b(0, 0, 0, 0);
            maxPooling.f(2, 2);
            maxPooling.d("operation_max_pooling2d_5.float32");
            maxPooling.e();

            // Uses 4, 4 in place of 3, 3 and `b(1, 2, 1, 2)` in place of `b(1, 1, 1, 1)`; input
            // and output tensors are both 4×4. The first length is 128 × 64 × 4 × 4 = 131072, and
            // 172840 + 131072 = 303912.
            conv = e.b.a.a.a.f(this.nn, pool5Out, downS5Out, 4, 4);
            conv.b(1, 2, 1, 2);
            conv.f(1, 1);
            conv.a(4);
            conv.g(172840, 131072);
            conv.e(303912, 128);
            e.b.a.a.a.k0(conv, 304040, 128, "operation_conv2d_down_s5_M_M.float32");
            // Back from 128 to 64 channels: 64 × 128 × 16 = 131072, starting at 304040 + 128 =
            // 304168.
            conv = e.b.a.a.a.f(this.nn, downS5Out, upS0Out, 4, 4);
            conv.b(1, 2, 1, 2);
            conv.f(1, 1);
            conv.a(4);
            conv.g(304168, 131072);
            conv.e(435240, 64);
            e.b.a.a.a.k0(conv, 435304, 64, "operation_conv2d_up_s0_M_M.float32");
            // 64 × 64 × 16 = 65536, starting at 435304 + 64 = 435368.
            conv = e.b.a.a.a.f(this.nn, upS0Out, upS01Out, 4, 4);
            conv.b(1, 2, 1, 2);
            conv.f(1, 1);
            conv.a(4);
            conv.g(435368, 65536);
            conv.e(500904, 64);
            e.b.a.a.a.k0(conv, 500968, 64, "operation_conv2d_up_s01_M_M.float32");

            // Reads `upS01Out` at 4×4 and writes `upsampling1Out` at 8×8. The factor 2, 2 must
            // match the doubled tensor shape.
            h_2 upsampling = this.nn.n();
            upsampling.b(upS01Out);
            upsampling.e(upsampling1Out);
            upsampling.a(2, 2);
            upsampling.c("operation_up_sampling2d_1.float32");
            upsampling.d();

            // Five chained 64-channel 3×3 convolutions at 8×8 (`up_s1` through `ups_0`), each with
            // 36864 + 64 + 64 values. Each one starts 36992 past the previous one: 501032, 538024,
            // and so on.
            conv = e.b.a.a.a.f(this.nn, upsampling1Out, upS1Out, 3, 3);
            conv.b(1, 1, 1, 1);
            conv.f(1, 1);
            conv.a(4);
            conv.g(501032, 36864);
            conv.e(537896, 64);
            e.b.a.a.a.k0(conv, 537960, 64, "operation_conv2d_up_s1_M_M.float32");
            conv = e.b.a.a.a.f(this.nn, upS1Out, upS2Out, 3, 3);
            conv.b(1, 1, 1, 1);
            conv.f(1, 1);
            conv.a(4);
            conv.g(538024, 36864);
            conv.e(574888, 64);
            e.b.a.a.a.k0(conv, 574952, 64, "operation_conv2d_up_s2_M_M.float32");
            conv = e.b.a.a.a.f(this.nn, upS2Out, upS3Out, 3, 3);
            conv.b(1, 1, 1, 1);
            conv.f(1, 1);
            conv.a(4);
            conv.g(575016, 36864);
            conv.e(611880, 64);
            e.b.a.a.a.k0(conv, 611944, 64, "operation_conv2d_up_s3_M_M.float32");
            conv = e.b.a.a.a.f(this.nn, upS3Out, upS4Out, 3, 3);
            conv.b(1, 1, 1, 1);
            conv.f(1, 1);
            conv.a(4);
            conv.g(612008, 36864);
            conv.e(648872, 64);
            e.b.a.a.a.k0(conv, 648936, 64, "operation_conv2d_up_s4_M_M.float32");
            conv = e.b.a.a.a.f(this.nn, upS4Out, ups0Out, 3, 3);
            conv.b(1, 1, 1, 1);
            conv.f(1, 1);
            conv.a(4);
            conv.g(649000, 36864);
            conv.e(685864, 64);
            e.b.a.a.a.k0(conv, 685928, 64, "operation_conv2d_ups_0_1_M_M.float32");

            upsampling = this.nn.n();
            upsampling.b(ups0Out);
            upsampling.e(upsampling2Out);
            upsampling.a(2, 2);
            upsampling.c("operation_up_sampling2d_2.float32");
            upsampling.d();

            // Halves 64 channels to 32: 32 × 64 × 9 = 18432, starting at 685928 + 64 = 685992.
            conv = e.b.a.a.a.f(this.nn, upsampling2Out, ups1Out, 3, 3);
            conv.b(1, 1, 1, 1);
            conv.f(1, 1);
            conv.a(4);
            conv.g(685992, 18432);
            conv.e(704424, 32);
            e.b.a.a.a.k0(conv, 704456, 32, "operation_conv2d_ups_1_1_M_M.float32");

            upsampling = this.nn.n();
            upsampling.b(ups1Out);
            upsampling.e(upsampling3Out);
            upsampling.a(2, 2);
            upsampling.c("operation_up_sampling2d_3.float32");
            upsampling.d();

            // 16 × 32 × 9 = 4608, starting at 704456 + 32 = 704488.
            conv = e.b.a.a.a.f(this.nn, upsampling3Out, ups2Out, 3, 3);
            conv.b(1, 1, 1, 1);
            conv.f(1, 1);
            conv.a(4);
            conv.g(704488, 4608);
            conv.e(709096, 16);
            e.b.a.a.a.k0(conv, 709112, 16, "operation_conv2d_ups_2_1_M_M.float32");

            upsampling = this.nn.n();
            upsampling.b(ups2Out);
            upsampling.e(upsampling4Out);
            upsampling.a(2, 2);
            upsampling.c("operation_up_sampling2d_4.float32");
            upsampling.d();

            // 8 × 16 × 9 = 1152, starting at 709112 + 16 = 709128.
            conv = e.b.a.a.a.f(this.nn, upsampling4Out, ups3Out, 3, 3);
            conv.b(1, 1, 1, 1);
            conv.f(1, 1);
            conv.a(4);
            conv.g(709128, 1152);
            conv.e(710280, 8);
            e.b.a.a.a.k0(conv, 710288, 8, "operation_conv2d_ups_3_1_M_M.float32");

            upsampling = this.nn.n();
            upsampling.b(ups3Out);
            upsampling.e(upsampling5Out);
            upsampling.a(2, 2);
            upsampling.c("operation_up_sampling2d_5.float32");
            upsampling.d();

            // 4 × 8 × 9 = 288, starting at 710288 + 8 = 710296. Its third range ends at 710588 + 4
            // = 710592, where the final conv begins.
            conv = e.b.a.a.a.f(this.nn, upsampling5Out, ups4Out, 3, 3);
            conv.b(1, 1, 1, 1);
            conv.f(1, 1);
            conv.a(4);
            conv.g(710296, 288);
            conv.e(710584, 4);
            e.b.a.a.a.k0(conv, 710588, 4, "operation_conv2d_ups_4_1_M_M.float32");

            // Final convolution has no activation mode set
            conv = e.b.a.a.a.f(this.nn, ups4Out, finalConvOut, 3, 3);
            // Only two ranges are set here, with no `k0` call: 4 × 4 × 9 = 144 starting at 710592,
            // then 4 starting at 710736. The last range ends at 710740.
            conv.b(1, 1, 1, 1);
            conv.f(1, 1);
            conv.g(710592, 144);
            conv.e(710736, 4);
            conv.c("operation_finalConv.float32");
            conv.d();

            // Reads the 4-channel `finalConvOut` and writes the 1-channel `maskTensor` with 0, the
            // same value `getMaskChannel` returns.
            e_2 activation = this.nn.l();
            activation.a(finalConvOut);
            activation.b(maskTensor, 0);
            activation.c("operation_activation_1.float32");
            activation.d();
        }
    }

    /**
     * Matches the 128 width of `inputTensor` and `maskTensor`.
     */
    public int getInputSizeX() {
        return 128;
    }

    public int getInputSizeY() {
        return 128;
    }

    /**
     * The same 0 passed with `maskTensor` to the final activation.
     */
    public int getMaskChannel() {
        return 0;
    }
}
